/*
 * Declares the Retrofit endpoints the app posts to. Each method becomes one POST: the Retrofit
 * converter serialises the @Body object, and the response is parsed into the declared type or kept
 * as a Gson JsonElement. authenticate, reset_password_mlm and the form-encoded search_read take no
 * Cookie header, while every other method needs the caller to pass one. Many methods share
 * dataset/search_read and differ only in the body they send and the type they expect back, so the
 * query in the body must match the response type.
 */
package raldalia.mlm.Webservice;

import com.google.gson.JsonElement;

import raldalia.mlm.Model.AccountModel.AccountModel;
import raldalia.mlm.Model.ChangePassModel.ChangePassModel;
import raldalia.mlm.Model.ForgotModel.ForgotModel;
import raldalia.mlm.Model.GetAccountModel.GetAccountModel;
import raldalia.mlm.Model.GetValue.GetProfile.MyProfile;
import raldalia.mlm.Model.GetValue.MyTransacation.MyTransacation;
import raldalia.mlm.Model.GetValue.PointModel.PointModel;
import raldalia.mlm.Model.GetValue.ProductModel.ProductModel;
import raldalia.mlm.Model.GetValue.ProductResultModel.ProductResultModel;
import raldalia.mlm.Model.GetValue.VirtualModel.VirtualModel;
import raldalia.mlm.Model.MyChildParam.MyChildParModel;
import raldalia.mlm.Model.ParamValue.BuyParam.BuyModel;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel;
import raldalia.mlm.Model.ParamValue.PointParam.PointEarningModel2;
import raldalia.mlm.Model.ParamValue.ProfileModel.ProfileParModel;
import raldalia.mlm.Model.ParamValue.ProfileModel2.ProfileParModel2;
import raldalia.mlm.Model.RegistrationModel.Create;
import raldalia.mlm.Model.RegistrationPar_model.RegisterParModel;
import raldalia.mlm.Model.SearchModel.SearchModel;
import raldalia.mlm.Model.SearchParam.SearchMainModel;
import raldalia.mlm.Model.TotalEarnModel.TotalEarnModel;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MLMAPI {
    /**
     * Returns the raw JsonElement, so the caller reads any result fields out of it.
     */
    @POST("session/authenticate")
    Call<JsonElement> authenticate(@Header("Content-Type") String contentType,
                                   @Header("Accept") String accept,
                                   @Body Auth auth);
    /**
     * Creates an mlm.product.line record through call_kw and parses the reply into
     * ProductResultModel.
     */
    @POST("dataset/call_kw/mlm.product.line/create")
    Call<ProductResultModel> Buyproduct(@Header("Content-Type") String contentType,
                                        @Header("Accept") String accept,
                                        @Header("Cookie") String cookie,
                                        @Body BuyModel model);
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. The relative paths around it resolve under the base URL instead.
     */
    @POST("/web/reset_password_mlm")
    Call<JsonElement> reset_password_mlm(@Header("Content-Type") String contentType,
                                         @Header("Accept") String accept,
                                         @Body ForgotModel passModel);
    /**
     * Creates a res.users record through call_kw, using the imported RegistrationModel Create as
     * the body.
     */
    @POST("dataset/call_kw/res.users/create")
    Call<JsonElement> RegistrationChild(@Header("Content-Type") String contentType,
                                        @Header("Accept") String accept,
                                        @Header("Cookie") String cookie,
                                        @Body Create regModel);
    /**
     * Every dataset/search_read method hits the same URL, and the model and fields in the body
     * decide which records come back. This method leaves the reply as a JsonElement.
     */
    @POST("dataset/search_read")
    Call<JsonElement> GetRegister(@Header("Content-Type") String contentType,
                                        @Header("Accept") String accept,
                                        @Header("Cookie") String cookie,
                                        @Body RegisterParModel parModel);

    @POST("dataset/search_read")
    Call<GetAccountModel> GetMyProfile(@Header("Content-Type") String contentType,
                                       @Header("Accept") String accept,
                                       @Header("Cookie") String cookie,
                                       @Body ProfileParModel parModel);
    @POST("dataset/search_read")
    Call<MyProfile> GetProfile(@Header("Content-Type") String contentType,
                               @Header("Accept") String accept,
                               @Header("Cookie") String cookie,
                               @Body ProfileParModel2 parModel);

    @POST("dataset/search_read")
    Call<JsonElement> GetChild(@Header("Content-Type") String contentType,
                                     @Header("Accept") String accept,
                                     @Header("Cookie") String cookie,
                                     @Body MyChildParModel parModel);
    /**
     * Unlike the other methods, this one is form-encoded. It sends the JSONObject as a form field
     * to model/test and expects the reply as a String.
     */
    @FormUrlEncoded
    @POST("model/test")
    Call<String> search_read(@Header("Accept") String accept,
                             @Field("") JSONObject jsonObject);


    /**
     * This overload and the next one share a name and an endpoint. Java picks between them by the
     * body type: AccountModel here and TotalEarningModel.AccountModel in the next one.
     */
    @POST("dataset/search_read")
    Call<MyTransacation> GetMyAccount(@Header("Content-Type") String contentType,
                                    @Header("Accept") String accept,
                                    @Header("Cookie") String cookie,
                                    @Body AccountModel parModel);
    /**
     * The body type is fully qualified because the simple name AccountModel already refers to the
     * imported Model.AccountModel class.
     */
    @POST("dataset/search_read")
    Call<TotalEarnModel> GetMyAccount(@Header("Content-Type") String contentType,
                                    @Header("Accept") String accept,
                                    @Header("Cookie") String cookie,
                                    @Body raldalia.mlm.Model.TotalEarningModel.AccountModel parModel);

    /**
     * Runs res.partner name_search through call_kw and parses the reply into SearchModel.
     */
    @POST("dataset/call_kw/res.partner/name_search")
    Call<SearchModel> GetSearch(@Header("Content-Type") String contentType,
                                    @Header("Accept") String accept,
                                    @Header("Cookie") String cookie,
                                    @Body SearchMainModel parModel);
    /**
     * This path also has a leading slash, so it resolves from the host root rather than under the
     * base URL path.
     */
    @POST("/web/session/change_password")
    Call<JsonElement> change(@Header("Content-Type") String contentType,
                             @Header("Accept") String accept,
                             @Header("Cookie") String cookie,
                                   @Body ChangePassModel auth);

    /**
     * The type is fully qualified because Create alone names the imported RegistrationModel
     * Create. The body goes to account.payment/create.
     */
    @POST("dataset/call_kw/account.payment/create")
    Call<JsonElement> withdrawal(@Header("Content-Type") String contentType,
                             @Header("Accept") String accept,
                             @Header("Cookie") String cookie,
                             @Body raldalia.mlm.Model.WithdrawalModel.Create auth);

    /**
     * Overloads the form-encoded search_read with a different parameter list. This one posts a
     * PointEarningModel to dataset/search_read and parses the reply as PointModel.
     */
    @POST("dataset/search_read")
    Call<PointModel> search_read(@Header("Content-Type") String contentType,
                         @Header("Accept") String accept,
                         @Header("Cookie") String cookie,
                         @Body PointEarningModel pars);
    /**
     * getproduct, getVirtual and the JSON search_read all send a PointEarningModel but parse the
     * reply into different types. Each call's body must therefore ask for records that fit its
     * result type.
     */
    @POST("dataset/search_read")
    Call<ProductModel> getproduct(@Header("Content-Type") String contentType,
                             @Header("Accept") String accept,
                             @Header("Cookie") String cookie,
                             @Body PointEarningModel pars);
    /**
     * Uses the same endpoint and result type as getproduct, but takes a PointEarningModel2 body.
     */
    @POST("dataset/search_read")
    Call<ProductModel> getproduct2(@Header("Content-Type") String contentType,
                                  @Header("Accept") String accept,
                                  @Header("Cookie") String cookie,
                                  @Body PointEarningModel2 pars);
    @POST("dataset/search_read")
    Call<VirtualModel> getVirtual(@Header("Content-Type") String contentType,
                             @Header("Accept") String accept,
                             @Header("Cookie") String cookie,
                             @Body PointEarningModel pars);


}
