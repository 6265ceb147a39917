package raldalia.mlm.Model.GetValue.ProductResultModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of mlm.product.line/create: result is the new line's id. It is only logged.
 */
public class ProductResultModel {
    @SerializedName("result")
    @Expose
    private Integer result;
}
