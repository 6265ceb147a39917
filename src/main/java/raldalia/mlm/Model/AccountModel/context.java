/*
 * Holds one nullable Boolean flag, payment_read, set by the constructor and read or replaced
 * through its getter and setter.
 */
package raldalia.mlm.Model.AccountModel;

public class context {
    Boolean payment_read;
    public context(Boolean payment_read) {
        this.payment_read=payment_read;
    }

    public Boolean getPayment_read() {
        return payment_read;
    }


    public void setPayment_read(Boolean payment_read) {
        this.payment_read = payment_read;
    }
}
