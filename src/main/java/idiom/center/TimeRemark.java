/*
 * Immutable pair of an integer code and a time remark string, exposed through final fields and
 * matching getters.
 */
package idiom.center;

public final class TimeRemark {
    public final int code;
    public final String timeRemark;

    public TimeRemark(int code, String timeRemark) {
        this.code = code;
        this.timeRemark = timeRemark;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getTimeRemark() {
        return this.timeRemark;
    }
}
