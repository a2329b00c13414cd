/*
 * Dagger factory that assembles a PaymentRepository2 from eighteen providers. They cover storage,
 * data contract, card, transfer, limit, account, gateway, logging, session, token, bank, screen
 * model, reducer, retry, feature catalog, item and menu dependencies. The constructor only stores
 * the providers. Each get() asks all eighteen for a value in field order and builds a fresh
 * PaymentRepository2. Nothing is cached here, so whether dependencies are shared depends on how
 * each provider is bound.
 */
package app.helpers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory {

    public final Provider<SdkStorage> sdkStorageProvider;

    public final Provider<DataContract> dataContractProvider;

    public final Provider<CardSource> cardSourceProvider;

    public final Provider<TransferSource> transferSourceProvider;

    public final Provider<LimitSource> limitSourceProvider;

    public final Provider<AccountSource> accountSourceProvider;

    public final Provider<PaymentGateway> paymentGatewayProvider;

    public final Provider<LogSink> logSinkProvider;

    public final Provider<SessionSource> sessionSourceProvider;

    /**
     * tokenProviderProvider and tokenSourceProvider supply different types, TokenProvider and
     * TokenSource; keep them distinct when rewiring.
     */
    public final Provider<TokenProvider> tokenProviderProvider;

    public final Provider<BankSource> bankSourceProvider;

    public final Provider<ScreenModel> screenModelProvider;

    public final Provider<TokenSource> tokenSourceProvider;

    public final Provider<SdkReducer> sdkReducerProvider;

    public final Provider<RetryPolicy> retryPolicyProvider;

    public final Provider<FeatureCatalog> featureCatalogProvider;

    public final Provider<ItemSource> itemSourceProvider;

    public final Provider<MenuSource> menuSourceProvider;

    /**
     * Each parameter goes to the field of the same name. No provider is called or null-checked
     * here, so a null provider surfaces only as a NullPointerException from get().
     */
    public PaymentRepositoryFactory(Provider<SdkStorage> sdkStorageProvider, Provider<DataContract> dataContractProvider, Provider<CardSource> cardSourceProvider, Provider<TransferSource> transferSourceProvider, Provider<LimitSource> limitSourceProvider, Provider<AccountSource> accountSourceProvider, Provider<PaymentGateway> paymentGatewayProvider, Provider<LogSink> logSinkProvider, Provider<SessionSource> sessionSourceProvider, Provider<TokenProvider> tokenProviderProvider, Provider<BankSource> bankSourceProvider, Provider<ScreenModel> screenModelProvider, Provider<TokenSource> tokenSourceProvider, Provider<SdkReducer> sdkReducerProvider, Provider<RetryPolicy> retryPolicyProvider, Provider<FeatureCatalog> featureCatalogProvider, Provider<ItemSource> itemSourceProvider, Provider<MenuSource> menuSourceProvider) {
        this.sdkStorageProvider = sdkStorageProvider;
        this.dataContractProvider = dataContractProvider;
        this.cardSourceProvider = cardSourceProvider;
        this.transferSourceProvider = transferSourceProvider;
        this.limitSourceProvider = limitSourceProvider;
        this.accountSourceProvider = accountSourceProvider;
        this.paymentGatewayProvider = paymentGatewayProvider;
        this.logSinkProvider = logSinkProvider;
        this.sessionSourceProvider = sessionSourceProvider;
        this.tokenProviderProvider = tokenProviderProvider;
        this.bankSourceProvider = bankSourceProvider;
        this.screenModelProvider = screenModelProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.sdkReducerProvider = sdkReducerProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.featureCatalogProvider = featureCatalogProvider;
        this.itemSourceProvider = itemSourceProvider;
        this.menuSourceProvider = menuSourceProvider;
    }

    /**
     * Values are fetched one after another, before construction. If a provider throws, the build
     * stops, but the providers before it have already been asked, which matters for any that
     * create objects on demand.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        SdkStorage sdkStorage = this.sdkStorageProvider.get();
        DataContract dataContract = this.dataContractProvider.get();
        CardSource cardSource = this.cardSourceProvider.get();
        TransferSource transferSource = this.transferSourceProvider.get();
        LimitSource limitSource = this.limitSourceProvider.get();
        AccountSource accountSource = this.accountSourceProvider.get();
        PaymentGateway paymentGateway = this.paymentGatewayProvider.get();
        LogSink logSink = this.logSinkProvider.get();
        SessionSource sessionSource = this.sessionSourceProvider.get();
        TokenProvider tokenProvider = this.tokenProviderProvider.get();
        BankSource bankSource = this.bankSourceProvider.get();
        ScreenModel screenModel = this.screenModelProvider.get();
        TokenSource tokenSource = this.tokenSourceProvider.get();
        SdkReducer sdkReducer = this.sdkReducerProvider.get();
        RetryPolicy retryPolicy = this.retryPolicyProvider.get();
        FeatureCatalog featureCatalog = this.featureCatalogProvider.get();
        ItemSource itemSource = this.itemSourceProvider.get();
        MenuSource menuSource = this.menuSourceProvider.get();
        // Arguments go in field order, and PaymentRepository2's constructor gives each position
        // its meaning. Adding or moving a dependency needs the fields, the constructor parameters
        // and this call changed together.
        return new PaymentRepository2(sdkStorage, dataContract, cardSource, transferSource, limitSource, accountSource, paymentGateway, logSink, sessionSource, tokenProvider, bankSource, screenModel, tokenSource, sdkReducer, retryPolicy, featureCatalog, itemSource, menuSource);
    }
}
