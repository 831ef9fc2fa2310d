/*
 * A BaseRequest with a flag, a weight and a tag list, which start as false, zero and empty.
 */
package app.data;

import java.util.ArrayList;

public class FlagRequest extends BaseRequest {
    public boolean active = false;
    public int weight = 0;
    public final ArrayList<String> tags = new ArrayList<>();
}
