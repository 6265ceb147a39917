/*
 * Generic reply wrapper shared by the record replies. A subclass such as MyProfile fixes T, so
 * Gson can resolve List<T> to that subclass's Record type when it parses.
 */
package raldalia.mlm.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of dataset/search_read: result holds the matched records.
 */
public class SearchRead<T> {
    @SerializedName("result")
    @Expose
    private Result<T> result;

    public Result<T> getResult() {
        return result;
    }

    /**
     * Holds the records array. A reply without a records key leaves getRecords() returning null
     * rather than an empty list.
     */
    public static class Result<T> {
        @SerializedName("records")
        @Expose
        private List<T> records;

        public List<T> getRecords() {
            return records;
        }
    }
}
