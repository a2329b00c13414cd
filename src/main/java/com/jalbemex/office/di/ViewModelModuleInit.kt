/*
 * Registers a list of screen and dialog classes in a Koin module as view models, one definition
 * per class. Each class goes through the same five steps. First the code takes the factory object
 * named after the class. It then asks the module for options and builds a BeanDefinition bound to
 * the root scope, with no qualifier and no secondary types. Finally it adds that definition to the
 * module's definition set and flags it as a view model. Nothing is created here; each factory runs
 * only when its class is requested later. makeOptions and addDefinition are internal to Koin,
 * which is why the invisible-member checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jalbemex.office.di

import com.jalbemex.office.ui.activity.MainActivityViewModel
import com.jalbemex.office.ui.activity.stories.StoryDetailViewModel
import com.jalbemex.office.ui.dialogs.alarm.AlarmButtonViewModel
import com.jalbemex.office.ui.dialogs.alarm_cancel.CancelAlarmButtonViewModel
import com.jalbemex.office.ui.dialogs.biometric.SetBiometricViewModel
import com.jalbemex.office.ui.dialogs.calendar.CalendarArchiveViewModel
import com.jalbemex.office.ui.dialogs.cameraSetting.SettingCameraViewModel
import com.jalbemex.office.ui.dialogs.cameraSnapshot.CameraSnapshotViewModel
import com.jalbemex.office.ui.dialogs.infoOfMessage.InfoOfMessageViewModel
import com.jalbemex.office.ui.dialogs.ktsTest.KtsTestViewModel
import com.jalbemex.office.ui.dialogs.payment.PaymentMethodViewModel
import com.jalbemex.office.ui.dialogs.security.ProfileSecurityViewModel
import com.jalbemex.office.ui.fragments.access.ObjectAccessViewModel
import com.jalbemex.office.ui.fragments.auth.AuthViewModel
import com.jalbemex.office.ui.fragments.buttons.ButtonsOnMainViewModel
import com.jalbemex.office.ui.fragments.cameraWiFi.CameraWiFiViewModel
import com.jalbemex.office.ui.fragments.cameraWiFi.changeCameraWiFi.ChangeCameraWiFiViewModel
import com.jalbemex.office.ui.fragments.change.ChangePasswordViewModel
import com.jalbemex.office.ui.fragments.chat.ChatViewModel
import com.jalbemex.office.ui.fragments.commands.CommandsViewModel
import com.jalbemex.office.ui.fragments.contract.AddContractViewModel
import com.jalbemex.office.ui.fragments.eventNotifications.EventNotificationsViewModel
import com.jalbemex.office.ui.fragments.filterHistory.FilterHistoryViewModel
import com.jalbemex.office.ui.fragments.from_redirect.contract_agree.ContractAgreeViewModel
import com.jalbemex.office.ui.fragments.from_redirect.contract_agree.confirm.ContractConfirmViewModel
import com.jalbemex.office.ui.fragments.from_redirect.contract_agree.success.ContractAgreeSuccessViewModel
import com.jalbemex.office.ui.fragments.from_redirect.lincese_agreement.LicenseAgreementViewModel
import com.jalbemex.office.ui.fragments.history.PaymentHistoryViewModel
import com.jalbemex.office.ui.fragments.login.LoginViewModel
import com.jalbemex.office.ui.fragments.main.MainViewModel
import com.jalbemex.office.ui.fragments.main.agreement.UserAgreementViewModel
import com.jalbemex.office.ui.fragments.main.history.HistoryEventsViewModel
import com.jalbemex.office.ui.fragments.main.kts.KtsViewModel
import com.jalbemex.office.ui.fragments.main.persons.TrustPersonsViewModel
import com.jalbemex.office.ui.fragments.main.persons.actiopPerson.ActionWithPersonViewModel
import com.jalbemex.office.ui.fragments.more.MoreViewModel
import com.jalbemex.office.ui.fragments.more.choice.ObjectChoiceViewModel
import com.jalbemex.office.ui.fragments.more.choice.order.OrderViewModel
import com.jalbemex.office.ui.fragments.more.connect.ConnectFacilityViewModel
import com.jalbemex.office.ui.fragments.more.connect.equipment.EquipmentViewModel
import com.jalbemex.office.ui.fragments.more.discount.DiscountViewModel
import com.jalbemex.office.ui.fragments.more.discount.info.DiscountInfoViewModel
import com.jalbemex.office.ui.fragments.more.my_documents.MyDocumentsViewModel
import com.jalbemex.office.ui.fragments.more.profile.ProfileViewModel
import com.jalbemex.office.ui.fragments.more.profile.card.BankCardViewModel
import com.jalbemex.office.ui.fragments.more.profile.change.ProfileChangePasswordViewModel
import com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email.EditEmailViewModel
import com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_confirm.EditEmailConfirmViewModel
import com.jalbemex.office.ui.fragments.more.profile.edit_email_flow.edit_email_success.EditEmailSuccessViewModel
import com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone.EditPhoneViewModel
import com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_confirm.EditPhoneConfirmViewModel
import com.jalbemex.office.ui.fragments.more.profile.edit_phone_flow.edit_phone_success.EditPhoneSuccessViewModel
import com.jalbemex.office.ui.fragments.more.profile.push.PushViewModel
import com.jalbemex.office.ui.fragments.password.EnterPasswordViewModel
import com.jalbemex.office.ui.fragments.pay.PayViewModel
import com.jalbemex.office.ui.fragments.payment.PaymentViewModel
import com.jalbemex.office.ui.fragments.phone.EnterPhoneViewModel
import com.jalbemex.office.ui.fragments.pin.PinCodeViewModel
import com.jalbemex.office.ui.fragments.renameCamera.RenameCameraViewModel
import com.jalbemex.office.ui.fragments.requisites.RequisitesViewModel
import com.jalbemex.office.ui.fragments.security.SecurityInterfaceViewMode
import com.jalbemex.office.ui.fragments.settings.SettingsViewModel
import com.jalbemex.office.ui.fragments.settings.change.code.ChangeCodeViewModel
import com.jalbemex.office.ui.fragments.settings.change.doorPhone.ChangeFacilityDoorPhoneViewModel
import com.jalbemex.office.ui.fragments.settings.change.name.ChangeFacilityNameViewModel
import com.jalbemex.office.ui.fragments.sms.EnterSmsCodeViewModel
import com.jalbemex.office.ui.fragments.splash.SplashViewModel
import com.jalbemex.office.ui.fragments.stopControl.StopControlViewModel
import com.jalbemex.office.ui.fragments.stopIfStart.StopInfoIfStartViewModel
import com.jalbemex.office.ui.fragments.stopInfo.StopInfoViewModel
import com.jalbemex.office.ui.fragments.support.SupportViewModel
import com.jalbemex.office.ui.fragments.support.contact.SupportContactViewModel
import com.jalbemex.office.ui.fragments.support.document.DocumentViewModel
import com.jalbemex.office.ui.fragments.support.document.info.DocumentInfoViewModel
import com.jalbemex.office.ui.fragments.support.faq.SupportFaqViewModel
import com.jalbemex.office.ui.fragments.supportChat.SupportChatViewModel
import com.jalbemex.office.ui.fragments.supportChatChoosePicture.SupportChatChoosePictureViewModel
import com.jalbemex.office.ui.fragments.supportMessage.SupportMessageViewModel
import com.jalbemex.office.ui.fragments.video.monitoring.VideoMonitoringViewModel
import com.jalbemex.office.ui.fragments.video.settingCamera.CameraSettingViewModel
import com.jalbemex.office.ui.fragments.video.videoPlayer.PlayerViewModel
import com.jalbemex.office.ui.fragments.video.videoPlayer.selectedPlayer.SelectedPlayerViewModel
import com.jalbemex.office.ui.fragments.video.zoneDetection.CameraZoneDetectionViewModel
import com.jalbemex.office.ui.fragments.video.zoneDetectionEdit.CameraZoneDetectionEditViewModel

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition

/**
 * Registers every screen's view model in the module as a factory definition marked as a view model.
 */
object ViewModelModuleInit : Function1<Module, Unit> {
    /**
     * Because the object is a Function1<Module, Unit>, it can be passed wherever a Module.() ->
     * Unit declaration block is expected, and this invoke then runs with the module being filled.
     * Every block adds a new entry to that module. A class can appear only once per module unless
     * the module allows overriding, so this should be applied to a given module a single time.
     */
    override fun invoke(module: Module) {
        // LoginViewModelDefinition is used as the Koin Definition for LoginViewModel. Koin calls
        // it with the resolving scope and the caller's parameters whenever an instance is needed,
        // so it must return a LoginViewModel. Here the object is only referenced, not called, so
        // no view model is built while the module loads.
        val loginFactoryInstance = LoginViewModelDefinition
        // makeOptions(false, false) asks for no override and no eager creation. Koin ORs these
        // with the module's own override and createdAtStart flags, so module-level settings can
        // still switch them on. With override off, a second unqualified LoginViewModel in the root
        // scope is rejected instead of silently replacing this one.
        val loginOptions = module.makeOptions(false, false)
        // The arguments are, in order: scope qualifier, primary type, qualifier, definition, kind,
        // secondary types and options. Root scope with a null qualifier means the class alone is
        // the lookup key. Kind.Factory means Koin keeps no instance and runs the definition on
        // every request. The empty list means the view model cannot be found through a supertype
        // or interface.
        val loginDefinition = BeanDefinition(module.rootScope, LoginViewModel::class, null, loginFactoryInstance, Kind.Factory, emptyList(), loginOptions)
        // Definitions compare by primary type, qualifier and scope qualifier. If an equal one is
        // already in the set, it is replaced when override is on; otherwise Koin reports a
        // definition-override error.
        module.definitions.addDefinition(loginDefinition)
        // Marking after the add still works because the set holds this same object. The flag lives
        // in the definition's properties, which take no part in equality. Retention comes from the
        // ViewModelProvider used by Koin's Android view-model helpers, which keeps one instance
        // per owner even though the kind is Factory.
        loginDefinition.setIsViewModel()
        // From here on the same five steps repeat for each class. The order of the blocks only
        // decides the order in which entries enter the set. It has no effect on lookup, because
        // each class is keyed on its own.
        val enterPasswordFactoryInstance = EnterPasswordViewModelDefinition
        val enterPasswordOptions = module.makeOptions(false, false)
        val enterPasswordDefinition = BeanDefinition(module.rootScope, EnterPasswordViewModel::class, null, enterPasswordFactoryInstance, Kind.Factory, emptyList(), enterPasswordOptions)
        module.definitions.addDefinition(enterPasswordDefinition)
        enterPasswordDefinition.setIsViewModel()
        // SplashViewModel gets the same default options as every other class here, so it too is
        // built on first request rather than when Koin starts.
        val splashFactoryInstance = SplashViewModelDefinition
        val splashOptions = module.makeOptions(false, false)
        val splashDefinition = BeanDefinition(module.rootScope, SplashViewModel::class, null, splashFactoryInstance, Kind.Factory, emptyList(), splashOptions)
        module.definitions.addDefinition(splashDefinition)
        splashDefinition.setIsViewModel()
        // When copying a block for a new screen, change the class and its matching ...Definition
        // object together. The class given as primary type is the key callers look up, while the
        // definition is what actually produces the instance.
        val pinCodeFactoryInstance = PinCodeViewModelDefinition
        val pinCodeOptions = module.makeOptions(false, false)
        val pinCodeDefinition = BeanDefinition(module.rootScope, PinCodeViewModel::class, null, pinCodeFactoryInstance, Kind.Factory, emptyList(), pinCodeOptions)
        module.definitions.addDefinition(pinCodeDefinition)
        pinCodeDefinition.setIsViewModel()
        // AuthViewModel is registered without a qualifier, so callers fetch it by class only. A
        // second, named variant would need a qualifier in place of null so that the two do not
        // compare equal.
        val authFactoryInstance = AuthViewModelDefinition
        val authOptions = module.makeOptions(false, false)
        val authDefinition = BeanDefinition(module.rootScope, AuthViewModel::class, null, authFactoryInstance, Kind.Factory, emptyList(), authOptions)
        module.definitions.addDefinition(authDefinition)
        authDefinition.setIsViewModel()
        // MainViewModel and MainActivityViewModel are different classes with different entries, so
        // they do not collide in the set despite the similar names.
        val mainFactoryInstance = MainViewModelDefinition
        val mainOptions = module.makeOptions(false, false)
        val mainDefinition = BeanDefinition(module.rootScope, MainViewModel::class, null, mainFactoryInstance, Kind.Factory, emptyList(), mainOptions)
        module.definitions.addDefinition(mainDefinition)
        mainDefinition.setIsViewModel()
        // PaymentViewModel, PaymentMethodViewModel, PayViewModel and PaymentHistoryViewModel each
        // get their own block. This module hands them no shared instance; every request runs its
        // own definition.
        val paymentFactoryInstance = PaymentViewModelDefinition
        val paymentOptions = module.makeOptions(false, false)
        val paymentDefinition = BeanDefinition(module.rootScope, PaymentViewModel::class, null, paymentFactoryInstance, Kind.Factory, emptyList(), paymentOptions)
        module.definitions.addDefinition(paymentDefinition)
        paymentDefinition.setIsViewModel()
        // MoreViewModelDefinition may resolve further dependencies from the scope it receives.
        // Those must be declared in a module loaded alongside this one, or the lookup fails when
        // the view model is requested, not here.
        val moreFactoryInstance = MoreViewModelDefinition
        val moreOptions = module.makeOptions(false, false)
        val moreDefinition = BeanDefinition(module.rootScope, MoreViewModel::class, null, moreFactoryInstance, Kind.Factory, emptyList(), moreOptions)
        module.definitions.addDefinition(moreDefinition)
        moreDefinition.setIsViewModel()
        // ChatViewModel is separate from SupportChatViewModel, which is registered near the end;
        // each is resolved only by its exact class.
        val chatFactoryInstance = ChatViewModelDefinition
        val chatOptions = module.makeOptions(false, false)
        val chatDefinition = BeanDefinition(module.rootScope, ChatViewModel::class, null, chatFactoryInstance, Kind.Factory, emptyList(), chatOptions)
        module.definitions.addDefinition(chatDefinition)
        chatDefinition.setIsViewModel()
        // SupportViewModel is keyed on its own. SupportContactViewModel, SupportFaqViewModel and
        // SupportMessageViewModel below do not share this entry, even though they sit under the
        // same package tree.
        val supportFactoryInstance = SupportViewModelDefinition
        val supportOptions = module.makeOptions(false, false)
        val supportDefinition = BeanDefinition(module.rootScope, SupportViewModel::class, null, supportFactoryInstance, Kind.Factory, emptyList(), supportOptions)
        module.definitions.addDefinition(supportDefinition)
        supportDefinition.setIsViewModel()
        // SettingsViewModel follows the same five steps. The change screens under settings
        // (ChangeCodeViewModel, ChangeFacilityNameViewModel, ChangeFacilityDoorPhoneViewModel) are
        // added much later, and that later position changes nothing about lookup.
        val settingsFactoryInstance = SettingsViewModelDefinition
        val settingsOptions = module.makeOptions(false, false)
        val settingsDefinition = BeanDefinition(module.rootScope, SettingsViewModel::class, null, settingsFactoryInstance, Kind.Factory, emptyList(), settingsOptions)
        module.definitions.addDefinition(settingsDefinition)
        settingsDefinition.setIsViewModel()
        // The primary type here is SecurityInterfaceViewMode, paired with
        // SecurityInterfaceViewModeDefinition. Callers must ask for that exact class for this
        // entry to match.
        val securityInterfaceFactoryInstance = SecurityInterfaceViewModeDefinition
        val securityInterfaceOptions = module.makeOptions(false, false)
        val securityInterfaceDefinition = BeanDefinition(module.rootScope, SecurityInterfaceViewMode::class, null, securityInterfaceFactoryInstance, Kind.Factory, emptyList(), securityInterfaceOptions)
        module.definitions.addDefinition(securityInterfaceDefinition)
        securityInterfaceDefinition.setIsViewModel()
        // AddContractViewModel is added to the set and flagged like the others. The flag is a
        // single stored property, so setting it again has no further effect.
        val addContractFactoryInstance = AddContractViewModelDefinition
        val addContractOptions = module.makeOptions(false, false)
        val addContractDefinition = BeanDefinition(module.rootScope, AddContractViewModel::class, null, addContractFactoryInstance, Kind.Factory, emptyList(), addContractOptions)
        module.definitions.addDefinition(addContractDefinition)
        addContractDefinition.setIsViewModel()
        addContractDefinition.setIsViewModel()
        // MainActivityViewModel is flagged as a view model like the screen classes. When an
        // activity requests it through Koin's view-model helpers, the activity's view-model store
        // holds it across configuration changes.
        val mainActivityFactoryInstance = MainActivityViewModelDefinition
        val mainActivityOptions = module.makeOptions(false, false)
        val mainActivityDefinition = BeanDefinition(module.rootScope, MainActivityViewModel::class, null, mainActivityFactoryInstance, Kind.Factory, emptyList(), mainActivityOptions)
        module.definitions.addDefinition(mainActivityDefinition)
        mainActivityDefinition.setIsViewModel()
        // EnterPhoneViewModel gets its own unqualified entry. Any values it needs at creation must
        // reach EnterPhoneViewModelDefinition as lookup parameters or come from other definitions,
        // since the registration fixes none.
        val enterPhoneFactoryInstance = EnterPhoneViewModelDefinition
        val enterPhoneOptions = module.makeOptions(false, false)
        val enterPhoneDefinition = BeanDefinition(module.rootScope, EnterPhoneViewModel::class, null, enterPhoneFactoryInstance, Kind.Factory, emptyList(), enterPhoneOptions)
        module.definitions.addDefinition(enterPhoneDefinition)
        enterPhoneDefinition.setIsViewModel()
        // Parameters passed at lookup reach EnterSmsCodeViewModelDefinition as Koin
        // DefinitionParameters. The empty secondary-types list only affects which classes can find
        // this entry, not what is passed in.
        val enterSmsCodeFactoryInstance = EnterSmsCodeViewModelDefinition
        val enterSmsCodeOptions = module.makeOptions(false, false)
        val enterSmsCodeDefinition = BeanDefinition(module.rootScope, EnterSmsCodeViewModel::class, null, enterSmsCodeFactoryInstance, Kind.Factory, emptyList(), enterSmsCodeOptions)
        module.definitions.addDefinition(enterSmsCodeDefinition)
        enterSmsCodeDefinition.setIsViewModel()
        // ChangePasswordViewModel and ProfileChangePasswordViewModel further down are distinct
        // classes with distinct keys. A request for one never returns the other.
        val changePasswordFactoryInstance = ChangePasswordViewModelDefinition
        val changePasswordOptions = module.makeOptions(false, false)
        val changePasswordDefinition = BeanDefinition(module.rootScope, ChangePasswordViewModel::class, null, changePasswordFactoryInstance, Kind.Factory, emptyList(), changePasswordOptions)
        module.definitions.addDefinition(changePasswordDefinition)
        changePasswordDefinition.setIsViewModel()
        // StopControlViewModel, StopInfoViewModel and StopInfoIfStartViewModel are spread through
        // the list, each with its own independent entry.
        val stopControlFactoryInstance = StopControlViewModelDefinition
        val stopControlOptions = module.makeOptions(false, false)
        val stopControlDefinition = BeanDefinition(module.rootScope, StopControlViewModel::class, null, stopControlFactoryInstance, Kind.Factory, emptyList(), stopControlOptions)
        module.definitions.addDefinition(stopControlDefinition)
        stopControlDefinition.setIsViewModel()
        // PaymentMethodViewModel is a dialog's view model, yet it is registered exactly like the
        // fragment ones. Koin makes no distinction; the owner that requests it decides how long it
        // lives.
        val paymentMethodFactoryInstance = PaymentMethodViewModelDefinition
        val paymentMethodOptions = module.makeOptions(false, false)
        val paymentMethodDefinition = BeanDefinition(module.rootScope, PaymentMethodViewModel::class, null, paymentMethodFactoryInstance, Kind.Factory, emptyList(), paymentMethodOptions)
        module.definitions.addDefinition(paymentMethodDefinition)
        paymentMethodDefinition.setIsViewModel()
        // PayViewModel uses fresh local names, like every block. Reusing a name from an earlier
        // block would not compile, because each val is declared once in this function.
        val payFactoryInstance = PayViewModelDefinition
        val payOptions = module.makeOptions(false, false)
        val payDefinition = BeanDefinition(module.rootScope, PayViewModel::class, null, payFactoryInstance, Kind.Factory, emptyList(), payOptions)
        module.definitions.addDefinition(payDefinition)
        payDefinition.setIsViewModel()
        // With createdAtStart false, PaymentHistoryViewModelDefinition is not run at startup. A
        // fault in it therefore shows up only when the history screen first asks for its view
        // model.
        val paymentHistoryFactoryInstance = PaymentHistoryViewModelDefinition
        val paymentHistoryOptions = module.makeOptions(false, false)
        val paymentHistoryDefinition = BeanDefinition(module.rootScope, PaymentHistoryViewModel::class, null, paymentHistoryFactoryInstance, Kind.Factory, emptyList(), paymentHistoryOptions)
        module.definitions.addDefinition(paymentHistoryDefinition)
        paymentHistoryDefinition.setIsViewModel()
        // StopInfoViewModel follows the standard block; the root-scope qualifier ties it to Koin's
        // default scope rather than to a scope opened for a particular screen.
        val stopInfoFactoryInstance = StopInfoViewModelDefinition
        val stopInfoOptions = module.makeOptions(false, false)
        val stopInfoDefinition = BeanDefinition(module.rootScope, StopInfoViewModel::class, null, stopInfoFactoryInstance, Kind.Factory, emptyList(), stopInfoOptions)
        module.definitions.addDefinition(stopInfoDefinition)
        stopInfoDefinition.setIsViewModel()
        // ButtonsOnMainViewModel is resolved by its class alone. If a screen asks for it through
        // an interface it implements, the lookup misses, because no secondary types are listed.
        val buttonsOnMainFactoryInstance = ButtonsOnMainViewModelDefinition
        val buttonsOnMainOptions = module.makeOptions(false, false)
        val buttonsOnMainDefinition = BeanDefinition(module.rootScope, ButtonsOnMainViewModel::class, null, buttonsOnMainFactoryInstance, Kind.Factory, emptyList(), buttonsOnMainOptions)
        module.definitions.addDefinition(buttonsOnMainDefinition)
        buttonsOnMainDefinition.setIsViewModel()
        // ObjectAccessViewModel follows the same pattern. Each BeanDefinition built here is a new
        // object, so no two entries share options or properties.
        val objectAccessFactoryInstance = ObjectAccessViewModelDefinition
        val objectAccessOptions = module.makeOptions(false, false)
        val objectAccessDefinition = BeanDefinition(module.rootScope, ObjectAccessViewModel::class, null, objectAccessFactoryInstance, Kind.Factory, emptyList(), objectAccessOptions)
        module.definitions.addDefinition(objectAccessDefinition)
        objectAccessDefinition.setIsViewModel()
        // FilterHistoryViewModel and HistoryEventsViewModel are separate entries, and each
        // resolves to its own instance.
        val filterHistoryFactoryInstance = FilterHistoryViewModelDefinition
        val filterHistoryOptions = module.makeOptions(false, false)
        val filterHistoryDefinition = BeanDefinition(module.rootScope, FilterHistoryViewModel::class, null, filterHistoryFactoryInstance, Kind.Factory, emptyList(), filterHistoryOptions)
        module.definitions.addDefinition(filterHistoryDefinition)
        filterHistoryDefinition.setIsViewModel()
        // ProfileViewModel heads a group of profile classes (BankCardViewModel,
        // ProfileChangePasswordViewModel, PushViewModel), each added one block after another.
        val profileFactoryInstance = ProfileViewModelDefinition
        val profileOptions = module.makeOptions(false, false)
        val profileDefinition = BeanDefinition(module.rootScope, ProfileViewModel::class, null, profileFactoryInstance, Kind.Factory, emptyList(), profileOptions)
        module.definitions.addDefinition(profileDefinition)
        profileDefinition.setIsViewModel()
        // SetBiometricViewModel is the view model of a dialog. Since the kind is Factory, Koin
        // keeps no copy between requests; any reuse comes from the requesting owner's view-model
        // store.
        val setBiometricFactoryInstance = SetBiometricViewModelDefinition
        val setBiometricOptions = module.makeOptions(false, false)
        val setBiometricDefinition = BeanDefinition(module.rootScope, SetBiometricViewModel::class, null, setBiometricFactoryInstance, Kind.Factory, emptyList(), setBiometricOptions)
        module.definitions.addDefinition(setBiometricDefinition)
        setBiometricDefinition.setIsViewModel()
        // ProfileSecurityViewModel is keyed apart from SecurityInterfaceViewMode, so the two
        // security screens never receive each other's instance.
        val profileSecurityFactoryInstance = ProfileSecurityViewModelDefinition
        val profileSecurityOptions = module.makeOptions(false, false)
        val profileSecurityDefinition = BeanDefinition(module.rootScope, ProfileSecurityViewModel::class, null, profileSecurityFactoryInstance, Kind.Factory, emptyList(), profileSecurityOptions)
        module.definitions.addDefinition(profileSecurityDefinition)
        profileSecurityDefinition.setIsViewModel()
        // BankCardViewModel follows the same five steps: take the definition, take the options,
        // build, add, flag.
        val bankCardFactoryInstance = BankCardViewModelDefinition
        val bankCardOptions = module.makeOptions(false, false)
        val bankCardDefinition = BeanDefinition(module.rootScope, BankCardViewModel::class, null, bankCardFactoryInstance, Kind.Factory, emptyList(), bankCardOptions)
        module.definitions.addDefinition(bankCardDefinition)
        bankCardDefinition.setIsViewModel()
        // ProfileChangePasswordViewModel is registered under its own class. Its name overlapping
        // with ChangePasswordViewModel has no effect on the set, because equality goes by class.
        val profileChangePasswordFactoryInstance = ProfileChangePasswordViewModelDefinition
        val profileChangePasswordOptions = module.makeOptions(false, false)
        val profileChangePasswordDefinition = BeanDefinition(module.rootScope, ProfileChangePasswordViewModel::class, null, profileChangePasswordFactoryInstance, Kind.Factory, emptyList(), profileChangePasswordOptions)
        module.definitions.addDefinition(profileChangePasswordDefinition)
        profileChangePasswordDefinition.setIsViewModel()
        // PushViewModel uses the same override-off options. Declaring it again in another loaded
        // module without overriding would raise the same conflict as a duplicate here.
        val pushFactoryInstance = PushViewModelDefinition
        val pushOptions = module.makeOptions(false, false)
        val pushDefinition = BeanDefinition(module.rootScope, PushViewModel::class, null, pushFactoryInstance, Kind.Factory, emptyList(), pushOptions)
        module.definitions.addDefinition(pushDefinition)
        pushDefinition.setIsViewModel()
        // SupportMessageViewModel and InfoOfMessageViewModel sit in consecutive blocks but are
        // independent. The second is tied to the first only by their position in the list.
        val supportMessageFactoryInstance = SupportMessageViewModelDefinition
        val supportMessageOptions = module.makeOptions(false, false)
        val supportMessageDefinition = BeanDefinition(module.rootScope, SupportMessageViewModel::class, null, supportMessageFactoryInstance, Kind.Factory, emptyList(), supportMessageOptions)
        module.definitions.addDefinition(supportMessageDefinition)
        supportMessageDefinition.setIsViewModel()
        val infoOfMessageFactoryInstance = InfoOfMessageViewModelDefinition
        val infoOfMessageOptions = module.makeOptions(false, false)
        val infoOfMessageDefinition = BeanDefinition(module.rootScope, InfoOfMessageViewModel::class, null, infoOfMessageFactoryInstance, Kind.Factory, emptyList(), infoOfMessageOptions)
        module.definitions.addDefinition(infoOfMessageDefinition)
        infoOfMessageDefinition.setIsViewModel()
        // DiscountViewModel and DiscountInfoViewModel below each get their own entry, so the info
        // screen does not receive the list screen's instance.
        val discountFactoryInstance = DiscountViewModelDefinition
        val discountOptions = module.makeOptions(false, false)
        val discountDefinition = BeanDefinition(module.rootScope, DiscountViewModel::class, null, discountFactoryInstance, Kind.Factory, emptyList(), discountOptions)
        module.definitions.addDefinition(discountDefinition)
        discountDefinition.setIsViewModel()
        val discountInfoFactoryInstance = DiscountInfoViewModelDefinition
        val discountInfoOptions = module.makeOptions(false, false)
        val discountInfoDefinition = BeanDefinition(module.rootScope, DiscountInfoViewModel::class, null, discountInfoFactoryInstance, Kind.Factory, emptyList(), discountInfoOptions)
        module.definitions.addDefinition(discountInfoDefinition)
        discountInfoDefinition.setIsViewModel()
        // SupportFaqViewModel follows the standard block with no qualifier.
        val supportFaqFactoryInstance = SupportFaqViewModelDefinition
        val supportFaqOptions = module.makeOptions(false, false)
        val supportFaqDefinition = BeanDefinition(module.rootScope, SupportFaqViewModel::class, null, supportFaqFactoryInstance, Kind.Factory, emptyList(), supportFaqOptions)
        module.definitions.addDefinition(supportFaqDefinition)
        supportFaqDefinition.setIsViewModel()
        val supportContactFactoryInstance = SupportContactViewModelDefinition
        val supportContactOptions = module.makeOptions(false, false)
        val supportContactDefinition = BeanDefinition(module.rootScope, SupportContactViewModel::class, null, supportContactFactoryInstance, Kind.Factory, emptyList(), supportContactOptions)
        module.definitions.addDefinition(supportContactDefinition)
        supportContactDefinition.setIsViewModel()
        // AlarmButtonViewModel and CancelAlarmButtonViewModel are dialog view models registered as
        // a pair. Each is built fresh by its own definition whenever a new owner asks for it.
        val alarmButtonFactoryInstance = AlarmButtonViewModelDefinition
        val alarmButtonOptions = module.makeOptions(false, false)
        val alarmButtonDefinition = BeanDefinition(module.rootScope, AlarmButtonViewModel::class, null, alarmButtonFactoryInstance, Kind.Factory, emptyList(), alarmButtonOptions)
        module.definitions.addDefinition(alarmButtonDefinition)
        alarmButtonDefinition.setIsViewModel()
        val cancelAlarmButtonFactoryInstance = CancelAlarmButtonViewModelDefinition
        val cancelAlarmButtonOptions = module.makeOptions(false, false)
        val cancelAlarmButtonDefinition = BeanDefinition(module.rootScope, CancelAlarmButtonViewModel::class, null, cancelAlarmButtonFactoryInstance, Kind.Factory, emptyList(), cancelAlarmButtonOptions)
        module.definitions.addDefinition(cancelAlarmButtonDefinition)
        cancelAlarmButtonDefinition.setIsViewModel()
        // HistoryEventsViewModel is registered like the rest. Its definition receives the root
        // scope, so it can only draw on dependencies visible from that scope.
        val historyEventsFactoryInstance = HistoryEventsViewModelDefinition
        val historyEventsOptions = module.makeOptions(false, false)
        val historyEventsDefinition = BeanDefinition(module.rootScope, HistoryEventsViewModel::class, null, historyEventsFactoryInstance, Kind.Factory, emptyList(), historyEventsOptions)
        module.definitions.addDefinition(historyEventsDefinition)
        historyEventsDefinition.setIsViewModel()
        // VideoMonitoringViewModel opens the video group. PlayerViewModel,
        // SelectedPlayerViewModel, CameraSettingViewModel and the zone-detection classes are added
        // in separate blocks further down.
        val videoMonitoringFactoryInstance = VideoMonitoringViewModelDefinition
        val videoMonitoringOptions = module.makeOptions(false, false)
        val videoMonitoringDefinition = BeanDefinition(module.rootScope, VideoMonitoringViewModel::class, null, videoMonitoringFactoryInstance, Kind.Factory, emptyList(), videoMonitoringOptions)
        module.definitions.addDefinition(videoMonitoringDefinition)
        videoMonitoringDefinition.setIsViewModel()
        val documentFactoryInstance = DocumentViewModelDefinition
        val documentOptions = module.makeOptions(false, false)
        val documentDefinition = BeanDefinition(module.rootScope, DocumentViewModel::class, null, documentFactoryInstance, Kind.Factory, emptyList(), documentOptions)
        module.definitions.addDefinition(documentDefinition)
        documentDefinition.setIsViewModel()
        // TrustPersonsViewModel and ActionWithPersonViewModel have separate entries, and a request
        // for one never returns the other.
        val trustPersonsFactoryInstance = TrustPersonsViewModelDefinition
        val trustPersonsOptions = module.makeOptions(false, false)
        val trustPersonsDefinition = BeanDefinition(module.rootScope, TrustPersonsViewModel::class, null, trustPersonsFactoryInstance, Kind.Factory, emptyList(), trustPersonsOptions)
        module.definitions.addDefinition(trustPersonsDefinition)
        trustPersonsDefinition.setIsViewModel()
        val actionWithPersonFactoryInstance = ActionWithPersonViewModelDefinition
        val actionWithPersonOptions = module.makeOptions(false, false)
        val actionWithPersonDefinition = BeanDefinition(module.rootScope, ActionWithPersonViewModel::class, null, actionWithPersonFactoryInstance, Kind.Factory, emptyList(), actionWithPersonOptions)
        module.definitions.addDefinition(actionWithPersonDefinition)
        actionWithPersonDefinition.setIsViewModel()
        val stopInfoIfStartFactoryInstance = StopInfoIfStartViewModelDefinition
        val stopInfoIfStartOptions = module.makeOptions(false, false)
        val stopInfoIfStartDefinition = BeanDefinition(module.rootScope, StopInfoIfStartViewModel::class, null, stopInfoIfStartFactoryInstance, Kind.Factory, emptyList(), stopInfoIfStartOptions)
        module.definitions.addDefinition(stopInfoIfStartDefinition)
        stopInfoIfStartDefinition.setIsViewModel()
        // PlayerViewModel and SelectedPlayerViewModel are distinct keys; the player screens do not
        // share an instance through this module.
        val playerFactoryInstance = PlayerViewModelDefinition
        val playerOptions = module.makeOptions(false, false)
        val playerDefinition = BeanDefinition(module.rootScope, PlayerViewModel::class, null, playerFactoryInstance, Kind.Factory, emptyList(), playerOptions)
        module.definitions.addDefinition(playerDefinition)
        playerDefinition.setIsViewModel()
        val selectedPlayerFactoryInstance = SelectedPlayerViewModelDefinition
        val selectedPlayerOptions = module.makeOptions(false, false)
        val selectedPlayerDefinition = BeanDefinition(module.rootScope, SelectedPlayerViewModel::class, null, selectedPlayerFactoryInstance, Kind.Factory, emptyList(), selectedPlayerOptions)
        module.definitions.addDefinition(selectedPlayerDefinition)
        selectedPlayerDefinition.setIsViewModel()
        // EventNotificationsViewModel follows the standard block. Its options are built anew by
        // makeOptions rather than reused from an earlier block, though the values are the same.
        val eventNotificationsFactoryInstance = EventNotificationsViewModelDefinition
        val eventNotificationsOptions = module.makeOptions(false, false)
        val eventNotificationsDefinition = BeanDefinition(module.rootScope, EventNotificationsViewModel::class, null, eventNotificationsFactoryInstance, Kind.Factory, emptyList(), eventNotificationsOptions)
        module.definitions.addDefinition(eventNotificationsDefinition)
        eventNotificationsDefinition.setIsViewModel()
        val renameCameraFactoryInstance = RenameCameraViewModelDefinition
        val renameCameraOptions = module.makeOptions(false, false)
        val renameCameraDefinition = BeanDefinition(module.rootScope, RenameCameraViewModel::class, null, renameCameraFactoryInstance, Kind.Factory, emptyList(), renameCameraOptions)
        module.definitions.addDefinition(renameCameraDefinition)
        renameCameraDefinition.setIsViewModel()
        // CameraWiFiViewModel and ChangeCameraWiFiViewModel are registered one after the other,
        // each under its own class.
        val cameraWiFiFactoryInstance = CameraWiFiViewModelDefinition
        val cameraWiFiOptions = module.makeOptions(false, false)
        val cameraWiFiDefinition = BeanDefinition(module.rootScope, CameraWiFiViewModel::class, null, cameraWiFiFactoryInstance, Kind.Factory, emptyList(), cameraWiFiOptions)
        module.definitions.addDefinition(cameraWiFiDefinition)
        cameraWiFiDefinition.setIsViewModel()
        val changeCameraWiFiFactoryInstance = ChangeCameraWiFiViewModelDefinition
        val changeCameraWiFiOptions = module.makeOptions(false, false)
        val changeCameraWiFiDefinition = BeanDefinition(module.rootScope, ChangeCameraWiFiViewModel::class, null, changeCameraWiFiFactoryInstance, Kind.Factory, emptyList(), changeCameraWiFiOptions)
        module.definitions.addDefinition(changeCameraWiFiDefinition)
        changeCameraWiFiDefinition.setIsViewModel()
        // SettingCameraViewModel, a dialog's view model, and CameraSettingViewModel, registered
        // later, are different classes despite the similar names, so they do not collide.
        val settingCameraFactoryInstance = SettingCameraViewModelDefinition
        val settingCameraOptions = module.makeOptions(false, false)
        val settingCameraDefinition = BeanDefinition(module.rootScope, SettingCameraViewModel::class, null, settingCameraFactoryInstance, Kind.Factory, emptyList(), settingCameraOptions)
        module.definitions.addDefinition(settingCameraDefinition)
        settingCameraDefinition.setIsViewModel()
        val cameraSnapshotFactoryInstance = CameraSnapshotViewModelDefinition
        val cameraSnapshotOptions = module.makeOptions(false, false)
        val cameraSnapshotDefinition = BeanDefinition(module.rootScope, CameraSnapshotViewModel::class, null, cameraSnapshotFactoryInstance, Kind.Factory, emptyList(), cameraSnapshotOptions)
        module.definitions.addDefinition(cameraSnapshotDefinition)
        cameraSnapshotDefinition.setIsViewModel()
        // CalendarArchiveViewModel is built lazily. Its definition runs each time an owner without
        // an existing instance asks for it.
        val calendarArchiveFactoryInstance = CalendarArchiveViewModelDefinition
        val calendarArchiveOptions = module.makeOptions(false, false)
        val calendarArchiveDefinition = BeanDefinition(module.rootScope, CalendarArchiveViewModel::class, null, calendarArchiveFactoryInstance, Kind.Factory, emptyList(), calendarArchiveOptions)
        module.definitions.addDefinition(calendarArchiveDefinition)
        calendarArchiveDefinition.setIsViewModel()
        val userAgreementFactoryInstance = UserAgreementViewModelDefinition
        val userAgreementOptions = module.makeOptions(false, false)
        val userAgreementDefinition = BeanDefinition(module.rootScope, UserAgreementViewModel::class, null, userAgreementFactoryInstance, Kind.Factory, emptyList(), userAgreementOptions)
        module.definitions.addDefinition(userAgreementDefinition)
        userAgreementDefinition.setIsViewModel()
        // ObjectChoiceViewModel and OrderViewModel are adjacent and independent, with one entry
        // per class.
        val objectChoiceFactoryInstance = ObjectChoiceViewModelDefinition
        val objectChoiceOptions = module.makeOptions(false, false)
        val objectChoiceDefinition = BeanDefinition(module.rootScope, ObjectChoiceViewModel::class, null, objectChoiceFactoryInstance, Kind.Factory, emptyList(), objectChoiceOptions)
        module.definitions.addDefinition(objectChoiceDefinition)
        objectChoiceDefinition.setIsViewModel()
        val orderFactoryInstance = OrderViewModelDefinition
        val orderOptions = module.makeOptions(false, false)
        val orderDefinition = BeanDefinition(module.rootScope, OrderViewModel::class, null, orderFactoryInstance, Kind.Factory, emptyList(), orderOptions)
        module.definitions.addDefinition(orderDefinition)
        orderDefinition.setIsViewModel()
        // ConnectFacilityViewModel and EquipmentViewModel below are added in turn; neither entry
        // refers to the other.
        val connectFacilityFactoryInstance = ConnectFacilityViewModelDefinition
        val connectFacilityOptions = module.makeOptions(false, false)
        val connectFacilityDefinition = BeanDefinition(module.rootScope, ConnectFacilityViewModel::class, null, connectFacilityFactoryInstance, Kind.Factory, emptyList(), connectFacilityOptions)
        module.definitions.addDefinition(connectFacilityDefinition)
        connectFacilityDefinition.setIsViewModel()
        val equipmentFactoryInstance = EquipmentViewModelDefinition
        val equipmentOptions = module.makeOptions(false, false)
        val equipmentDefinition = BeanDefinition(module.rootScope, EquipmentViewModel::class, null, equipmentFactoryInstance, Kind.Factory, emptyList(), equipmentOptions)
        module.definitions.addDefinition(equipmentDefinition)
        equipmentDefinition.setIsViewModel()
        // ChangeFacilityNameViewModel and ChangeFacilityDoorPhoneViewModel each get their own
        // unqualified root-scope entry.
        val changeFacilityNameFactoryInstance = ChangeFacilityNameViewModelDefinition
        val changeFacilityNameOptions = module.makeOptions(false, false)
        val changeFacilityNameDefinition = BeanDefinition(module.rootScope, ChangeFacilityNameViewModel::class, null, changeFacilityNameFactoryInstance, Kind.Factory, emptyList(), changeFacilityNameOptions)
        module.definitions.addDefinition(changeFacilityNameDefinition)
        changeFacilityNameDefinition.setIsViewModel()
        val changeFacilityDoorPhoneFactoryInstance = ChangeFacilityDoorPhoneViewModelDefinition
        val changeFacilityDoorPhoneOptions = module.makeOptions(false, false)
        val changeFacilityDoorPhoneDefinition = BeanDefinition(module.rootScope, ChangeFacilityDoorPhoneViewModel::class, null, changeFacilityDoorPhoneFactoryInstance, Kind.Factory, emptyList(), changeFacilityDoorPhoneOptions)
        module.definitions.addDefinition(changeFacilityDoorPhoneDefinition)
        changeFacilityDoorPhoneDefinition.setIsViewModel()
        // KtsViewModel and KtsTestViewModel are separate classes with separate entries, so asking
        // for one never yields the other.
        val ktsFactoryInstance = KtsViewModelDefinition
        val ktsOptions = module.makeOptions(false, false)
        val ktsDefinition = BeanDefinition(module.rootScope, KtsViewModel::class, null, ktsFactoryInstance, Kind.Factory, emptyList(), ktsOptions)
        module.definitions.addDefinition(ktsDefinition)
        ktsDefinition.setIsViewModel()
        val ktsTestFactoryInstance = KtsTestViewModelDefinition
        val ktsTestOptions = module.makeOptions(false, false)
        val ktsTestDefinition = BeanDefinition(module.rootScope, KtsTestViewModel::class, null, ktsTestFactoryInstance, Kind.Factory, emptyList(), ktsTestOptions)
        module.definitions.addDefinition(ktsTestDefinition)
        ktsTestDefinition.setIsViewModel()
        // StoryDetailViewModel follows the standard block. Being flagged as a view model, it is
        // meant to be fetched through Koin's view-model helpers rather than a plain get.
        val storyDetailFactoryInstance = StoryDetailViewModelDefinition
        val storyDetailOptions = module.makeOptions(false, false)
        val storyDetailDefinition = BeanDefinition(module.rootScope, StoryDetailViewModel::class, null, storyDetailFactoryInstance, Kind.Factory, emptyList(), storyDetailOptions)
        module.definitions.addDefinition(storyDetailDefinition)
        storyDetailDefinition.setIsViewModel()
        // EditPhoneViewModel starts the phone-edit classes. The confirm step is added a few blocks
        // later, after ChangeCodeViewModel; that order has no effect on lookup.
        val editPhoneFactoryInstance = EditPhoneViewModelDefinition
        val editPhoneOptions = module.makeOptions(false, false)
        val editPhoneDefinition = BeanDefinition(module.rootScope, EditPhoneViewModel::class, null, editPhoneFactoryInstance, Kind.Factory, emptyList(), editPhoneOptions)
        module.definitions.addDefinition(editPhoneDefinition)
        editPhoneDefinition.setIsViewModel()
        val editPhoneSuccessFactoryInstance = EditPhoneSuccessViewModelDefinition
        val editPhoneSuccessOptions = module.makeOptions(false, false)
        val editPhoneSuccessDefinition = BeanDefinition(module.rootScope, EditPhoneSuccessViewModel::class, null, editPhoneSuccessFactoryInstance, Kind.Factory, emptyList(), editPhoneSuccessOptions)
        module.definitions.addDefinition(editPhoneSuccessDefinition)
        editPhoneSuccessDefinition.setIsViewModel()
        // ChangeCodeViewModel sits between the phone-edit blocks. Its position is irrelevant to
        // resolution, because every entry is looked up by class.
        val changeCodeFactoryInstance = ChangeCodeViewModelDefinition
        val changeCodeOptions = module.makeOptions(false, false)
        val changeCodeDefinition = BeanDefinition(module.rootScope, ChangeCodeViewModel::class, null, changeCodeFactoryInstance, Kind.Factory, emptyList(), changeCodeOptions)
        module.definitions.addDefinition(changeCodeDefinition)
        changeCodeDefinition.setIsViewModel()
        val editPhoneConfirmFactoryInstance = EditPhoneConfirmViewModelDefinition
        val editPhoneConfirmOptions = module.makeOptions(false, false)
        val editPhoneConfirmDefinition = BeanDefinition(module.rootScope, EditPhoneConfirmViewModel::class, null, editPhoneConfirmFactoryInstance, Kind.Factory, emptyList(), editPhoneConfirmOptions)
        module.definitions.addDefinition(editPhoneConfirmDefinition)
        editPhoneConfirmDefinition.setIsViewModel()
        // DocumentInfoViewModel is separate from DocumentViewModel, which was added earlier, and
        // from MyDocumentsViewModel, which is added near the end.
        val documentInfoFactoryInstance = DocumentInfoViewModelDefinition
        val documentInfoOptions = module.makeOptions(false, false)
        val documentInfoDefinition = BeanDefinition(module.rootScope, DocumentInfoViewModel::class, null, documentInfoFactoryInstance, Kind.Factory, emptyList(), documentInfoOptions)
        module.definitions.addDefinition(documentInfoDefinition)
        documentInfoDefinition.setIsViewModel()
        val requisitesFactoryInstance = RequisitesViewModelDefinition
        val requisitesOptions = module.makeOptions(false, false)
        val requisitesDefinition = BeanDefinition(module.rootScope, RequisitesViewModel::class, null, requisitesFactoryInstance, Kind.Factory, emptyList(), requisitesOptions)
        module.definitions.addDefinition(requisitesDefinition)
        requisitesDefinition.setIsViewModel()
        // EditEmailViewModel, EditEmailConfirmViewModel and EditEmailSuccessViewModel are added in
        // flow order, one entry each.
        val editEmailFactoryInstance = EditEmailViewModelDefinition
        val editEmailOptions = module.makeOptions(false, false)
        val editEmailDefinition = BeanDefinition(module.rootScope, EditEmailViewModel::class, null, editEmailFactoryInstance, Kind.Factory, emptyList(), editEmailOptions)
        module.definitions.addDefinition(editEmailDefinition)
        editEmailDefinition.setIsViewModel()
        val editEmailConfirmFactoryInstance = EditEmailConfirmViewModelDefinition
        val editEmailConfirmOptions = module.makeOptions(false, false)
        val editEmailConfirmDefinition = BeanDefinition(module.rootScope, EditEmailConfirmViewModel::class, null, editEmailConfirmFactoryInstance, Kind.Factory, emptyList(), editEmailConfirmOptions)
        module.definitions.addDefinition(editEmailConfirmDefinition)
        editEmailConfirmDefinition.setIsViewModel()
        val editEmailSuccessFactoryInstance = EditEmailSuccessViewModelDefinition
        val editEmailSuccessOptions = module.makeOptions(false, false)
        val editEmailSuccessDefinition = BeanDefinition(module.rootScope, EditEmailSuccessViewModel::class, null, editEmailSuccessFactoryInstance, Kind.Factory, emptyList(), editEmailSuccessOptions)
        module.definitions.addDefinition(editEmailSuccessDefinition)
        editEmailSuccessDefinition.setIsViewModel()
        // CameraZoneDetectionViewModel and CameraZoneDetectionEditViewModel are distinct keys, so
        // the edit screen gets its own instance.
        val cameraZoneDetectionFactoryInstance = CameraZoneDetectionViewModelDefinition
        val cameraZoneDetectionOptions = module.makeOptions(false, false)
        val cameraZoneDetectionDefinition = BeanDefinition(module.rootScope, CameraZoneDetectionViewModel::class, null, cameraZoneDetectionFactoryInstance, Kind.Factory, emptyList(), cameraZoneDetectionOptions)
        module.definitions.addDefinition(cameraZoneDetectionDefinition)
        cameraZoneDetectionDefinition.setIsViewModel()
        val cameraSettingFactoryInstance = CameraSettingViewModelDefinition
        val cameraSettingOptions = module.makeOptions(false, false)
        val cameraSettingDefinition = BeanDefinition(module.rootScope, CameraSettingViewModel::class, null, cameraSettingFactoryInstance, Kind.Factory, emptyList(), cameraSettingOptions)
        module.definitions.addDefinition(cameraSettingDefinition)
        cameraSettingDefinition.setIsViewModel()
        val cameraZoneDetectionEditFactoryInstance = CameraZoneDetectionEditViewModelDefinition
        val cameraZoneDetectionEditOptions = module.makeOptions(false, false)
        val cameraZoneDetectionEditDefinition = BeanDefinition(module.rootScope, CameraZoneDetectionEditViewModel::class, null, cameraZoneDetectionEditFactoryInstance, Kind.Factory, emptyList(), cameraZoneDetectionEditOptions)
        module.definitions.addDefinition(cameraZoneDetectionEditDefinition)
        cameraZoneDetectionEditDefinition.setIsViewModel()
        // LicenseAgreementViewModel and UserAgreementViewModel, added earlier, are different
        // classes with separate entries.
        val licenseAgreementFactoryInstance = LicenseAgreementViewModelDefinition
        val licenseAgreementOptions = module.makeOptions(false, false)
        val licenseAgreementDefinition = BeanDefinition(module.rootScope, LicenseAgreementViewModel::class, null, licenseAgreementFactoryInstance, Kind.Factory, emptyList(), licenseAgreementOptions)
        module.definitions.addDefinition(licenseAgreementDefinition)
        licenseAgreementDefinition.setIsViewModel()
        // ContractAgreeViewModel, ContractConfirmViewModel and ContractAgreeSuccessViewModel are
        // added in flow order. Each resolves independently of the others.
        val contractAgreeFactoryInstance = ContractAgreeViewModelDefinition
        val contractAgreeOptions = module.makeOptions(false, false)
        val contractAgreeDefinition = BeanDefinition(module.rootScope, ContractAgreeViewModel::class, null, contractAgreeFactoryInstance, Kind.Factory, emptyList(), contractAgreeOptions)
        module.definitions.addDefinition(contractAgreeDefinition)
        contractAgreeDefinition.setIsViewModel()
        val contractConfirmFactoryInstance = ContractConfirmViewModelDefinition
        val contractConfirmOptions = module.makeOptions(false, false)
        val contractConfirmDefinition = BeanDefinition(module.rootScope, ContractConfirmViewModel::class, null, contractConfirmFactoryInstance, Kind.Factory, emptyList(), contractConfirmOptions)
        module.definitions.addDefinition(contractConfirmDefinition)
        contractConfirmDefinition.setIsViewModel()
        val contractAgreeSuccessFactoryInstance = ContractAgreeSuccessViewModelDefinition
        val contractAgreeSuccessOptions = module.makeOptions(false, false)
        val contractAgreeSuccessDefinition = BeanDefinition(module.rootScope, ContractAgreeSuccessViewModel::class, null, contractAgreeSuccessFactoryInstance, Kind.Factory, emptyList(), contractAgreeSuccessOptions)
        module.definitions.addDefinition(contractAgreeSuccessDefinition)
        contractAgreeSuccessDefinition.setIsViewModel()
        // MyDocumentsViewModel follows the standard block with override off and no eager creation.
        val myDocumentsFactoryInstance = MyDocumentsViewModelDefinition
        val myDocumentsOptions = module.makeOptions(false, false)
        val myDocumentsDefinition = BeanDefinition(module.rootScope, MyDocumentsViewModel::class, null, myDocumentsFactoryInstance, Kind.Factory, emptyList(), myDocumentsOptions)
        module.definitions.addDefinition(myDocumentsDefinition)
        myDocumentsDefinition.setIsViewModel()
        // CommandsViewModel is registered like the rest; its definition runs only on request.
        val commandsFactoryInstance = CommandsViewModelDefinition
        val commandsOptions = module.makeOptions(false, false)
        val commandsDefinition = BeanDefinition(module.rootScope, CommandsViewModel::class, null, commandsFactoryInstance, Kind.Factory, emptyList(), commandsOptions)
        module.definitions.addDefinition(commandsDefinition)
        commandsDefinition.setIsViewModel()
        // SupportChatViewModel is keyed apart from ChatViewModel and
        // SupportChatChoosePictureViewModel.
        val supportChatFactoryInstance = SupportChatViewModelDefinition
        val supportChatOptions = module.makeOptions(false, false)
        val supportChatDefinition = BeanDefinition(module.rootScope, SupportChatViewModel::class, null, supportChatFactoryInstance, Kind.Factory, emptyList(), supportChatOptions)
        module.definitions.addDefinition(supportChatDefinition)
        supportChatDefinition.setIsViewModel()
        // SupportChatChoosePictureViewModel is the last entry added. After this block the module
        // holds every class above, and none of them has been created yet.
        val supportChatChoosePictureFactoryInstance = SupportChatChoosePictureViewModelDefinition
        val supportChatChoosePictureOptions = module.makeOptions(false, false)
        val supportChatChoosePictureDefinition = BeanDefinition(module.rootScope, SupportChatChoosePictureViewModel::class, null, supportChatChoosePictureFactoryInstance, Kind.Factory, emptyList(), supportChatChoosePictureOptions)
        module.definitions.addDefinition(supportChatChoosePictureDefinition)
        // This final flag completes the last registration. The module is ready to be loaded once
        // invoke returns.
        supportChatChoosePictureDefinition.setIsViewModel()
    }
}
