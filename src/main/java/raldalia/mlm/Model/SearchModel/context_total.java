/*
 * Wraps one Boolean field, mlm, which getPayment_read returns and setPayment_read replaces after
 * the constructor sets it.
 */
package raldalia.mlm.Model.SearchModel;

public class context_total {

    Boolean mlm;

    public  context_total(Boolean mlm){
        this.mlm = mlm;
    }
     public Boolean getPayment_read() {
        return mlm;
    }

    public void setPayment_read(Boolean mlm) {
        this.mlm = mlm;
    }


}
