/*
 * Items that expose a title and a subtitle. BannerItem stores text, deeplink, icon URL and type,
 * and answers getTitle with its text and getSubtitle with an empty string. The primary and
 * secondary variants differ only in class. The BannerItem constructor is package-private, so only
 * classes in this package can extend it.
 */
package app.helpers;

public interface LabelledItem {

    String getTitle();

    String getSubtitle();

    /**
     * A banner of the helpers screen: its text is the title, and it opens its deeplink.
     */
    abstract class BannerItem implements LabelledItem {
        public final String text;
        public final String deeplink;
        public final String iconUrl;
        public final String type;

        BannerItem(String text, String deeplink, String iconUrl, String type) {
            this.text = text;
            this.deeplink = deeplink;
            this.iconUrl = iconUrl;
            this.type = type;
        }

        @Override
        public String getTitle() {
            return text;
        }

        @Override
        public String getSubtitle() {
            return "";
        }
    }

    final class PrimaryBannerItem extends BannerItem {
        public PrimaryBannerItem(String text, String deeplink, String iconUrl, String type) {
            super(text, deeplink, iconUrl, type);
        }
    }

    final class SecondaryBannerItem extends BannerItem {
        public SecondaryBannerItem(String text, String deeplink, String iconUrl, String type) {
            super(text, deeplink, iconUrl, type);
        }
    }
}
