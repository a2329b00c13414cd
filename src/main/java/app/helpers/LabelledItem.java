package app.helpers;

public interface LabelledItem {

    String getTitle();

    String getSubtitle();
}
