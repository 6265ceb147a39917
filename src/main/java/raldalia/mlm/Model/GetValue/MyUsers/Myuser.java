/*
 * Plain holder for one child row with no Gson annotations, so it is filled only through the
 * constructor. Most of its nineteen values have no getter, and the holder cannot change after it
 * is built.
 */
package raldalia.mlm.Model.GetValue.MyUsers;

/**
 * One child in the member tree, as MyChild reads it from a res.partner record. The third value is
 * the name shown on the card and in the breadcrumb.
 */
public class Myuser {
    /**
     * These fields are package-private, so code in the same package can read or change them
     * directly.
     */
    String city, name, zip, mobile, activation_date, street, state, partner_name, email, image;
    Double total_payment, mlm_debit, total_earning;
    Boolean is_mobile_varified, self_level_complete;
    Integer level, state_id, id, partner_node_id_int;

    /**
     * Callers must pass the values in exactly this order. Many neighbours share a type (city and
     * name are both String, level and state_id are both Integer), so a swapped pair still
     * compiles.
     */
    public Myuser(String city, Double total_payment, String name, Boolean is_mobile_varified, Integer level, String zip,
                  String mobile, Boolean self_level_complete, String activation_date, Integer state_id, Double mlm_debit,
                  String street, Integer id, String state, Integer partner_node_id_int, Double total_earning,
                  String partner_name, String email, String image) {
        this.city = city;
        this.total_payment = total_payment;
        this.name = name;
        this.is_mobile_varified = is_mobile_varified;
        this.level = level;
        this.zip = zip;
        this.mobile = mobile;
        this.self_level_complete = self_level_complete;
        this.activation_date = activation_date;
        this.state_id = state_id;
        this.mlm_debit = mlm_debit;
        this.street = street;
        this.id = id;
        this.state = state;
        this.partner_node_id_int = partner_node_id_int;
        this.total_earning = total_earning;
        this.partner_name = partner_name;
        this.email = email;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public Boolean getIs_mobile_varified() {
        return is_mobile_varified;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the boxed Integer, so a null id fails only when it is unboxed by the caller.
     */
    public Integer getId() {
        return id;
    }
}
