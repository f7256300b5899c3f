// Stand-in for the maker's log library (qflog, not public): what one log file is for, where it is
// kept and how its lines are written; QfLogPolicy does the writing and the upload.
package qflog;

public class LogPolicyBuilder {

    int type;
    String version;
    String uid;
    String anchorId;
    String netType;
    String logPath;
    boolean enabled;
    String format = "%s\n";
    boolean debug;
    boolean zip;

    private LogPolicyBuilder() {
    }

    public static class Builder {
        private final LogPolicyBuilder policy = new LogPolicyBuilder();

        public Builder setType(int type) {
            policy.type = type;
            return this;
        }

        public Builder setVersion(String version) {
            policy.version = version;
            return this;
        }

        public Builder setUid(String uid) {
            policy.uid = uid;
            return this;
        }

        public Builder setAnchorId(String anchorId) {
            policy.anchorId = anchorId;
            return this;
        }

        public Builder setNetType(String netType) {
            policy.netType = netType;
            return this;
        }

        public Builder setLogPath(String logPath) {
            policy.logPath = logPath;
            return this;
        }

        public Builder enable() {
            policy.enabled = true;
            return this;
        }

        /** A line is String.format(format, log) after "#time#" is replaced by the time. */
        public Builder setFormat(String format) {
            policy.format = format;
            return this;
        }

        public Builder setDebug(boolean debug) {
            policy.debug = debug;
            return this;
        }

        public Builder enableZip() {
            policy.zip = true;
            return this;
        }

        public LogPolicyBuilder build() {
            return policy;
        }
    }
}
