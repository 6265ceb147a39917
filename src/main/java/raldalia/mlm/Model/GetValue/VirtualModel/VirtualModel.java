package raldalia.mlm.Model.GetValue.VirtualModel;

import com.google.gson.JsonObject;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on virtual.earning; its records are only logged.
 */
public class VirtualModel extends SearchRead<JsonObject> {
}
