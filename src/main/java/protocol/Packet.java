package protocol;

/**
 * One socket frame in the "type:id:endpoint:data" form, e.g. "2::" (ping) or "3:::{...}" (message).
 * A frame whose type is not a number gets type -1.
 */
public class Packet {

    private final int type;
    private final String data;

    public Packet(String frame) {
        String[] parts = frame.split(":", 4);
        int t;
        try {
            t = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            t = -1;
        }
        type = t;
        data = parts.length > 3 ? parts[3] : "";
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
