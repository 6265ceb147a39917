/*
 * Wraps the registration Context as the kwargs entry of Create_params.
 */
package raldalia.mlm.Model.RegistrationModel;

public class kwargs {
   public kwargs(Context context) {
       this.context = context;
   }

   Context context;

}
