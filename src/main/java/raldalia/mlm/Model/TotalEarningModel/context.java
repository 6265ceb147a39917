/*
 * Holds one Boolean mlm flag, set by the constructor and read or replaced through getMlm and
 * setMlm.
 */
package raldalia.mlm.Model.TotalEarningModel;

public class context {
    Boolean mlm;

    public context(Boolean mlm){
        this.mlm=mlm;
    }

    public Boolean getMlm() {
        return mlm;
    }

    public void setMlm(Boolean mlm) {
        this.mlm = mlm;
    }
}
