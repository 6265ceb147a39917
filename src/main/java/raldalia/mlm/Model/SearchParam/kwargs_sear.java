/*
 * Wraps one SearchParam context object. The fully qualified type in getContext and setContext is
 * the same class as the field.
 */
package raldalia.mlm.Model.SearchParam;

public class kwargs_sear {
    context context;

    public kwargs_sear(context context){
        this.context=context;
    }

    public raldalia.mlm.Model.SearchParam.context getContext() {
        return context;
    }

    public void setContext(raldalia.mlm.Model.SearchParam.context context) {
        this.context = context;
    }
}
