/*
 * Wraps one nullable Boolean, mlm, which is read and written through the accessors named
 * getPayment_read and setPayment_read.
 */
package raldalia.mlm.Model.RegistrationPar_model;

public class context {
    Boolean mlm;
    public context(Boolean mlm) {
        this.mlm=mlm;
    }

    public Boolean getPayment_read() {
        return mlm;
    }


    public void setPayment_read(Boolean mlm) {
        this.mlm = mlm;
    }
}
