/*
 * Carries a Boolean partner_name_search flag and a String partner_id. The constructor sets both,
 * and each has a matching getter and setter. kwargs_sear holds one instance of this class.
 */
package raldalia.mlm.Model.SearchParam;

public class context {
    Boolean partner_name_search;
    /**
     * partner_id is a String, not a number, and it is stored exactly as given.
     */
    String partner_id;

    public context( Boolean partner_name_search,  String partner_id){
        this.partner_name_search=partner_name_search;
        this.partner_id=partner_id;
    }

    public Boolean getPartner_name_search() {
        return partner_name_search;
    }

    public void setPartner_name_search(Boolean partner_name_search) {
        this.partner_name_search = partner_name_search;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }
}
