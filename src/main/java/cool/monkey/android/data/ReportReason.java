/*
 * Lists the reasons offered when reporting a user. Each constant pairs a string key, a numeric
 * reason code, an icon drawable and a label string resource. The three static methods return the
 * subset shown in each context, and every call builds a new array, so a caller can reorder or edit
 * its copy without affecting the others.
 */
package cool.monkey.android.data;

import cool.monkey.android.R;

public enum ReportReason {
    report_pron_btn("porn", 1, R.drawable.userprofile_icon_pron, R.string.report_pron_btn),
    report_violence_btn("violence", 2, R.drawable.userprofile_icon_violence,
            R.string.report_violence_btn),
    report_minors_btn("minors", 3, R.drawable.userprofile_icon_minor, R.string.report_minors_btn),
    report_gender_mismatch_btn("gender_mismatch", 4, R.drawable.userprofile_icon_gender,
            R.string.report_gender_mismatch_btn),
    report_hate_btn("hate", 5, R.drawable.userprofile_icon_abuse, R.string.report_hate_btn),
    report_ads_scams_btn("ads_scams", 6, R.drawable.userprofile_icon_ads,
            R.string.report_ads_scams_btn),
    report_inappropriate_btn("inappropriate", 7, R.drawable.userprofile_icon_inappopriate,
            R.string.report_inappropriate_btn),
    ;

    public String source;
    public int reason;
    public int iconLeftResId;
    public int text;

    /**
     * Parameters map straight to the public fields; reason codes run 1 to 7 in declaration order.
     */
    ReportReason(String source, int reason, int iconLeftResId, int text) {
        this.source = source;
        this.reason = reason;
        this.iconLeftResId = iconLeftResId;
        this.text = text;
    }

    public int getReason() {
        return reason;
    }

    /**
     * Six items: every reason except gender_mismatch.
     */
    public static ReportReason[] getIMOrPCItems() {
        return new ReportReason[]{
                report_pron_btn,
                report_violence_btn,
                report_minors_btn,
                report_hate_btn,
                report_ads_scams_btn,
                report_inappropriate_btn,
        };
    }

    /**
     * Six items: includes gender_mismatch but leaves out inappropriate.
     */
    public static ReportReason[] getRvcItems() {
        return new ReportReason[]{
                report_pron_btn,
                report_violence_btn,
                report_minors_btn,
                report_gender_mismatch_btn,
                report_hate_btn,
                report_ads_scams_btn,
        };
    }

    /**
     * Five items: leaves out both gender_mismatch and hate.
     */
    public static ReportReason[] getProfileItems() {
        return new ReportReason[]{
                report_pron_btn,
                report_violence_btn,
                report_minors_btn,
                report_ads_scams_btn,
                report_inappropriate_btn,
        };
    }
}
