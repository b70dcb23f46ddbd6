package com.torrolix.weidou.activity;

/**
 * PDF 查看页的纯逻辑：页面来源（{@code baseUrl}）与 JS 单引号字面量转义（{@code jsSingleQuoted}）。
 */
public final class PdfViewerPage {

    private PdfViewerPage() {
    }

    /**
     * 取 scheme://host[:port]，同源策略需用原始 PDF 域名（不含 path）。
     *
     * @param explicitPort 显式端口，{@code -1} 表示省略
     */
    public static String baseUrl(String scheme, String host, int explicitPort) {
        String origin = scheme + "://" + host;
        if (explicitPort != -1) {
            origin = origin + ":" + explicitPort;
        }
        return origin;
    }

    /**
     * 把值安全嵌进内联 script 中的 JS 单引号字面量：转义反斜杠、单引号、换行，
     * 并转义 '<' 以免提前闭合 script 标签。
     */
    public static String jsSingleQuoted(String value) {
        // Backslashes go first, or the backslashes added for quotes and newlines would be doubled
        // again; a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("<", "\\x3c");
    }
}
