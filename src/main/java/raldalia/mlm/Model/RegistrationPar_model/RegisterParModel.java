package raldalia.mlm.Model.RegistrationPar_model;

/**
 * Request body of MLMAPI.GetRegister, which nothing calls.
 */
public class RegisterParModel {
}
