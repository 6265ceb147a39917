/*
 * Holds one user record for registration. The constructor fills the contact and address strings,
 * the login, password and language, the company and parent node ids, and the is_node and active
 * flags. The two ids are primitive ints, so they can never be null.
 */
package raldalia.mlm.Model.RegistrationModel;

public class args {
    public args(Boolean active, String name, String password, int parent_node_id, String email, String zip, String mobile, String street, String city, String login, int company_id, String lang, Boolean is_node) {
        this.active = active;
        this.name = name;
        this.password = password;
        this.parent_node_id = parent_node_id;
        this.email = email;
        this.zip = zip;
        this.mobile = mobile;
        this.street = street;
        this.city = city;
        this.login = login;
        this.company_id = company_id;
        this.lang = lang;
        this.is_node = is_node;
    }
String  email,zip,mobile,street,city,login,lang;
    Boolean is_node,active;

    int parent_node_id,company_id;
    /**
     * The constructor has no parameter for this field, so it stays null unless code in the same
     * package assigns it.
     */
    Boolean deduct_from_wallet;
    String password,name;

}
