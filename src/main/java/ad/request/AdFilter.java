/*
 * Tests an AdInfo against an ordered list of rules that a FilterBuilder collects, and reports a
 * match as soon as any rule accepts it. A rule with data source 0 accepts ads from sources 35 or
 * 36 and offline ads; any other rule needs an equal data source and an equal online type, where -1
 * accepts every type.
 */
package ad.request;

import app.commerce.ad.core.data.module.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告分发规则
 */
public class AdFilter {
    public final List<FilterRule> rules;

    public AdFilter(FilterBuilder builder) {
        // The filter keeps the builder's own list rather than a copy, so rules added to the
        // builder later also apply here.
        this.rules = builder.rules;
    }

    /**
     * 是否满足过滤规则
     */
    public boolean matches(AdInfo info) {
        if (info == null) {
            // A null ad never matches, and with no rules the loop never runs and the result stays
            // false.
            return false;
        }

        boolean matched = false;
        int advDataSource = info.getAdvDataSource();
        int onlineType = info.getOnlineAdvType();

        for (FilterRule rule : rules) {
            if (rule.dataSource == 0) {
                // data source 0 matches sources 35 and 36 and offline ads
                matched = (info.getAdvDataSource() == 35)
                        || (info.getAdvDataSource() == 36)
                        || info.isOfflineAdType();
            } else if (advDataSource == rule.dataSource) {
                // For example, rule (5, -1) accepts every ad from source 5, while rule (5, 2)
                // accepts it only when its online type is 2.
                matched = (-1 == rule.onlineType) || (rule.onlineType == onlineType);
            }

            if (matched) {
                break;
            }
        }

        return matched;
    }

    /**
     * Filter builder.
     */
    public static class FilterBuilder {
        public List<FilterRule> rules = new ArrayList<>();

        public FilterBuilder() {
        }

        public FilterBuilder addRule(FilterRule rule) {
            if (rule != null) {
                rules.add(rule);
            }

            return this;
        }

    }

    /**
     * 过滤规则(数据源+数据类型)
     */
    public static class FilterRule {
        public final int dataSource;
        public int onlineType = -1;  // -1 matches any online type

        public FilterRule(int dataSource, int onlineType) {
            this.dataSource = dataSource;
            this.onlineType = onlineType;
        }
    }
}
