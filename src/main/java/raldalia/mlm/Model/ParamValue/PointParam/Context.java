/*
 * Wraps one nullable Boolean, mlm, which is set by the constructor and read or written through
 * getPayment_read and setPayment_read.
 */
package raldalia.mlm.Model.ParamValue.PointParam;

public class Context {
    Boolean mlm;
    public Context(Boolean mlm) {
        this.mlm=mlm;
    }

    public Boolean getPayment_read() {
        return mlm;
    }


    public void setPayment_read(Boolean mlm) {
        this.mlm = mlm;
    }
}
