package app.helpers;

/**
 * Обрабатывает входящие события и возвращает значение опций.
 */
public interface FeatureHandler {

    /**
     * Метод для установки нового значения опции.
     */
    void applyUpdate(FeatureEvent event);

    /**
     * Метод для получения значения опции.
     *
     * @param option Ключ опции.
     * @return Значение опции.
     */
    <T> T getOption(FeatureOption option);
}
