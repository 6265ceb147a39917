/*
 * User record filled by Gson, each field from the JSON key named in its annotation. It has getters
 * only, and a key missing from the reply leaves its field null. Every field is a String, so Gson
 * turns a JSON number or boolean in any of these keys into its text, for example false becomes
 * "false".
 */
package raldalia.mlm.Model.GetValue.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One res.users record with its partner's fields.
 */
public class Record {

    @SerializedName("login")
    @Expose
    private String login;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * pin is read as text, so a numeric pin such as 1234 arrives as "1234".
     */
    @SerializedName("pin")
    @Expose
    private String pin;

    public String getLogin() {
        return login;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getPin() {
        return pin;
    }
}
