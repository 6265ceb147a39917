/*
 * Has the same shape as ProfileModel's context. It holds one nullable Boolean, bank_read, set by
 * the constructor and exposed through getPayment_read and setPayment_read.
 */
package raldalia.mlm.Model.ParamValue.ProfileModel2;

public class context2 {
    Boolean bank_read;
    public context2(Boolean bank_read) {
        this.bank_read=bank_read;
    }

    public Boolean getPayment_read() {
        return bank_read;
    }


    public void setPayment_read(Boolean bank_read) {
        this.bank_read = bank_read;
    }
}
