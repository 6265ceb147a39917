package raldalia.mlm.Model.GetValue.GetProfile;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on res.users.
 */
public class MyProfile extends SearchRead<Record> {
}
