/*
 * Drives the home screen for one facility: it paints the facility's security state, zones, widget
 * controls and stories from the view model's live data, and turns taps into view-model requests or
 * navigation actions. initView wires the click and refresh listeners and builds the three
 * adapters, observeViewModel binds the live values, and isOnLock repaints the security cards from
 * a status string. The switch's checked-change listener is detached while isOnLock sets isChecked
 * and is reattached at its end, so only user toggles reach actionGuard. block, canManageable and
 * allIsOnLock, held on the view model, gate both lock cards and the switch. An application-wide
 * activity callback refetches stories each time MainActivity resumes and is unregistered in
 * onDestroyView.
 */
package com.jalbemex.office.ui.fragments.main

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentMainBinding
import com.jalbemex.office.databinding.ItemControlBinding
import com.jalbemex.office.databinding.ItemStoryBinding
import com.jalbemex.office.databinding.ItemZoneBinding
import com.jalbemex.office.domain.model.FacilityControls
import com.jalbemex.office.domain.model.FacilityInfo
import com.jalbemex.office.domain.model.Story
import com.jalbemex.office.domain.model.Zone
import com.jalbemex.office.ui.activity.MainActivity
import com.jalbemex.office.ui.activity.stories.StoryActivity
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.decorators.StoryRecyclerViewItemDecorator
import com.jalbemex.office.ui.dialogs.ActionSecurityDialog
import com.jalbemex.office.ui.dialogs.AskSetPhoneDialog
import com.jalbemex.office.ui.dialogs.NegativeBalanceDialog
import com.jalbemex.office.ui.views.StoryItemLayout
import com.jalbemex.office.utils.CameraUsageUtils
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.PermissionManager
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.alert
import com.jalbemex.office.utils.extensions.getColorFromAttr
import com.jalbemex.office.utils.extensions.getColor
import com.jalbemex.office.utils.extensions.getDrawableIcon
import com.jalbemex.office.utils.extensions.getDpf
import com.jalbemex.office.utils.extensions.getDp
import com.jalbemex.office.utils.extensions.getScreenSize
import com.jalbemex.office.utils.extensions.getSkeletonConfig
import com.jalbemex.office.utils.extensions.nonNullObserve
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.orFalse
import com.jalbemex.office.utils.extensions.orZero
import com.jalbemex.office.utils.extensions.setOnSingleClickListener
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.visibleOrGone
import com.jalbemex.office.utils.extensions.visibleOrInvisible
import com.jalbemex.office.utils.extensions.enabled
import com.jalbemex.office.utils.extensions.setCornerRadius
import com.jalbemex.office.utils.listeners.ActivityLifecycleCallbacks

class MainFragment : BaseFragment<FragmentMainBinding, MainViewModel>(R.layout.fragment_main),
    MainFragmentControl {

    /**
     * Built by the view-binding delegate from the fragment, with the factory's result cast to
     * FragmentMainBinding.
     */
    public override val binding: FragmentMainBinding by viewBinding { fragment: MainFragment ->
        MainFragmentBindingFactory()(fragment) as FragmentMainBinding
    }
    /**
     * The lazy delegate creates the view model on first access, not when the fragment is
     * constructed.
     */
    public override val viewModel: MainViewModel by lazy(
        MainFragmentViewModelProvider(this, null, null, MainFragmentViewModelOwner(this), null)
    )
    /**
     * The three adapters are assigned anew each time the view is built, and the observers below
     * feed them through items(); the autoCleared delegate holds them between those points.
     */
    private var widgetAdapter by autoCleared<BaseAdapter<FacilityControls, ItemControlBinding>>()
    private var zonesAdapter by autoCleared<BaseAdapter<Zone, ItemZoneBinding>>()
    private var storiesAdapter by autoCleared<BaseAdapter<Story, ItemStoryBinding>>()

    /**
     * Shows placeholder rows until the first stories emission, which swaps them for the real
     * items.
     */
    private var storiesSkeleton: Skeleton? = null

    /**
     * Kept so onDestroyView can unregister the exact callback object that
     * registerLifecycleCallbackForOpenStory added to the application.
     */
    private var storyLifecycleCallback: ActivityLifecycleCallbacks? = null

    /**
     * Both launchers are assigned in registerActivityResult; alertDeletePhoto and alertSetPhoto
     * launch them, and reading either before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultCamera: ActivityResultLauncher<Intent>
    private lateinit var resultPhotoChoice: ActivityResultLauncher<Intent>

    private val permissionManager = PermissionManager(this)

    /**
     * Registered in a property initializer, so the registration happens while the fragment is
     * being constructed, which the AndroidX result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

    override fun registerActivityResult() {
        // A gallery pick carries its Uri in the result intent's data; when the intent is null,
        // null is passed on to setImage.
        resultPhotoChoice = activityResultLauncher { data ->
            setImage(data?.data)
        }
        // The camera result ignores the returned intent and takes the Uri from
        // CameraUsageUtils.getImageUri() instead.
        resultCamera = activityResultLauncher {
            setImage(CameraUsageUtils.getImageUri())
        }
    }

    private fun setImage(uri: Uri?) {
        // Both photo sources, camera and gallery, end here, always passing "object" as the second
        // argument.
        viewModel.savePhotoInTheStorage(uri, "object")
    }

    override fun FragmentMainBinding.initView(view: View, savedInstanceState: Bundle?) {
        activityControl.selectBottomTab(0)
        viewModel.loadSecurityControl()
        visibleBottomNavigation(true)
        // Adds a new application-level callback on every view build; onDestroyView removes it
        // again, so at most one is registered per view.
        registerLifecycleCallbackForOpenStory()

        // A pull always refetches stories; the facility update runs only while not blocked, and
        // when blocked the spinner is stopped at once because no update is started that could end
        // it.
        this.swiperLayout.setOnRefreshListener {
            viewModel.fetchStories()
            if (viewModel.block.value.orFalse()) swiperLayout.isRefreshing = false
            else viewModel.updateFacility()
        }
        // Disarms through actionGuard(false) only when not blocked, zones are loaded, some zone is
        // manageable and allIsOnLock is true or null. Example: all zones "closed" set allIsOnLock
        // to true, so the tap disarms; all "opened" set it to false, so the tap is ignored.
        securityView.cardLockOff.setOnClickListener {
            if (viewModel.block.value.orFalse()) return@setOnClickListener
            if (viewModel.actualFacilityInfo.value?.zones?.one == null) return@setOnClickListener
            if (viewModel.allIsOnLock == true || viewModel.allIsOnLock == null) {
                if (viewModel.canManageable) {
                    actionGuard(false)
                }
            }
        }
        // Returning true consumes the touch, so the switch cannot be flipped by hand while blocked
        // or while no zone is manageable.
        binding.securityViewSwipe.switchSecurity.setOnTouchListener { _, _ ->
            viewModel.block.value.orFalse() || !viewModel.canManageable
        }
        // Mirror of the lock-off card: arms only when allIsOnLock is false or null, with the same
        // block, zones and manageability checks.
        securityView.cardLockOn.setOnClickListener {
            if (viewModel.block.value.orFalse()) return@setOnClickListener
            if (viewModel.actualFacilityInfo.value?.zones?.one == null) return@setOnClickListener
            if (viewModel.allIsOnLock == false || viewModel.allIsOnLock == null) {
                if (viewModel.canManageable) {
                    actionGuard(true)
                }
            }
        }
        takePhotoButton.setOnClickListener {
            permissionManager.action(CameraPermissionsGetter, PhotoActionHandler(this@MainFragment)).start()
        }
        // Ignored until facility info has arrived; the open state lives in the view model's
        // isZoneCardOpen, and scaleY of -1 flips the arrow view vertically while the list is
        // shown.
        zonesLayout.setOnClickListener {
            if (viewModel.actualFacilityInfo.value == null) return@setOnClickListener
            if (viewModel.isZoneCardOpen) {
                viewModel.isZoneCardOpen = false
                zoneOpenView.scaleY = 1f
                zoneList.visibleOrGone(false)
            } else {
                viewModel.isZoneCardOpen = true
                zoneOpenView.scaleY = -1f
                zoneList.visibleOrGone(true)
            }
        }
        // Item ids come from hashCode, so two equal controls share an id, and a control whose
        // fields change gets a new one.
        widgetAdapter = BaseAdapter(
            getItemId = { control, _ -> control.hashCode().toLong() },
            bindingFactory = ControlItemInflater,
            holderFactory = ControlViewHolderFactory,
            onItemClick = { data, position, item ->
                when (data) {
                    is FacilityControls.ControlVideo -> {
                        // A disabled video widget does nothing; with camera ids it opens video
                        // monitoring with those ids as an IntArray, and with an empty list it
                        // opens the web-view screen with a fixed page.
                        if (data.isWidgetEnabled) {
                            when (data.cameras.isNotEmpty()) {
                                true -> {
                                    val action = MainFragmentDirections.actionMainFragmentToVideoMonitoringFragment(
                                        data.cameras.toIntArray(), null
                                    )
                                    findNavController().navigate(action)
                                }
                                false -> {
                                    val action = MainFragmentDirections.actionMainFragmentToWebViewFragment(
                                        "https://www.security-provider.example/smartvideo/", false
                                    )
                                    findNavController().navigate(action)
                                }
                            }
                        }
                    }
                    is FacilityControls.ControlKts -> {
                        val action = MainFragmentDirections.actionMainFragmentToKtsFragment()
                        findNavController().navigate(action)
                    }
                    is FacilityControls.ControlAlarm -> {
                        // isEnabled is nullable: true opens the alarm dialog, false shows a
                        // warning alert, and null is ignored.
                        when (data.isEnabled) {
                            true -> {
                                val action = MainFragmentDirections.actionMainFragmentToAlarmButtonDialog()
                                findNavController().navigate(action)
                            }
                            false -> {
                                requireContext().alert(
                                    title = getString(R.string.warning2),
                                    message = getString(R.string.main_error_alarm_button)
                                )
                            }
                            null -> {}
                        }

                    }
                    is FacilityControls.ControlHistory -> {
                        val action = MainFragmentDirections.actionMainFragmentToHistoryEventsFragment()
                        findNavController().navigate(action)
                    }
                    is FacilityControls.Commands -> {
                        val action = MainFragmentDirections.actionMainFragentToCommandsFragment()
                        // This is the only branch that navigates through navigateSafe; the others
                        // call navigate directly, which throws IllegalArgumentException when the
                        // current destination has no such action.
                        findNavController().navigateSafe(action)
                    }
                    is FacilityControls.Balance -> {
                        // The payment dialog receives this widget's agreementNumber.
                        val action = MainFragmentDirections.actionMainFragmentToPaymentMethodDialog(data.agreementNumber)
                        findNavController().navigate(action)
                    }
                    is FacilityControls.ControlPerson -> {
                        val action = MainFragmentDirections.actionMainFragmentToTrustPersonFragment()
                        findNavController().navigate(action)
                    }
                    else -> {}
                }
            }
        )
        controlsList.adapter = widgetAdapter

        // Zone ids also come from hashCode, so a zone whose status changes gets a new id.
        zonesAdapter = BaseAdapter(
            getItemId = { zone, _ -> zone.hashCode().toLong() },
            bindingFactory = ZoneItemInflater,
            holderFactory = ZoneViewHolderFactory,
            onItemClick = { data, position, item ->
                // The zone can't be tapped again until its request has answered.
                item.root.isEnabled = false
                viewModel.setOnGuard(data.code, data.status) { isSuccess, message, isCrossZone ->
                    item.root.isEnabled = true
                    // A null isCrossZone from the callback is passed on as false.
                    ZoneSwitchUpdater(item, this@MainFragment)(isSuccess, message, isCrossZone == true)
                }
            }
        )
        zoneList.adapter = zonesAdapter
        initializeStoriesRecyclerView()
        checkNotificationInNewSDK()

    }

    /**
     * True only when POST_NOTIFICATIONS is currently granted to the app.
     */
    private fun checkNotificationAllowed(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkNotificationInNewSDK() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions return
        // here; from 33 on it is requested only when not yet granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        if (!checkNotificationAllowed()) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun initializeStoriesRecyclerView() {
        val storiesRV = binding.storiesRecyclerView
        // The diff treats two stories as the same content only when they are equal.
        storiesAdapter = BaseAdapter(
            getItemId = StoryIdSelector,
            bindingFactory = StoryItemInflater,
            holderFactory = StoryViewHolderFactory,
            diffFactory = { oldStory, newStory -> oldStory == newStory },
            onItemClick = { story, position, item ->
                openStory(position, item.root.container)
            }
        )
        // Stable ids are the stories' own ids.
        storiesAdapter.setHasStableIds(true)
        storiesRV.addItemDecoration(StoryRecyclerViewItemDecorator())
        // Stories scroll horizontally, left to right, with the custom item spacing added just
        // above.
        storiesRV.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        storiesRV.adapter = storiesAdapter

        initializeStoriesSkeleton()
    }

    private fun initializeStoriesSkeleton() {
        val storiesRV = binding.storiesRecyclerView
        // Five placeholder rows from skeleton_item_story cover the list until observeStoriesData
        // swaps in the real items.
        storiesSkeleton = storiesRV.applySkeleton(
            R.layout.skeleton_item_story, 5,
            requireContext().getSkeletonConfig()
        )
        storiesSkeleton?.showSkeleton()
    }

    private fun registerLifecycleCallbackForOpenStory() {
        activity?.application?.registerActivityLifecycleCallbacks(
            object : ActivityLifecycleCallbacks() {
                // On every MainActivity resume, each top-level fragment's child manager is
                // searched for a MainFragment, and stories are fetched on this fragment's view
                // model for each tab that holds one.
                override fun onActivityResumed(activity: Activity) {
                    if (activity is MainActivity) {
                        activity.supportFragmentManager.fragments.forEach {
                            findMainFragmentToOpenStory(it)
                        }
                    }
                }

                // Stopping MainActivity clears the flag, so the next stories emission may open
                // not-viewed stories automatically again.
                override fun onActivityStopped(activity: Activity) {
                    if (activity is MainActivity) {
                        viewModel.isOpenNotViewedStories = false
                    }
                }

                // Destroying MainActivity sets the flag, which makes openStoryIfContainsNotViewed
                // return early.
                override fun onActivityDestroyed(activity: Activity) {
                    if (activity is MainActivity) {
                        viewModel.isOpenNotViewedStories = true
                    }
                }
            }.also { storyLifecycleCallback = it }
        )
    }

    private fun findMainFragmentToOpenStory(tabFragment: Fragment): Boolean {
        val fragmentsList = tabFragment.childFragmentManager.fragments
        // Returns at the first MainFragment found, so each tab fragment triggers at most one
        // fetch; callers ignore the result.
        for (fragment in fragmentsList) {
            if (fragment is MainFragment) {
                viewModel.fetchStories()
                return true
            }
        }
        return false
    }

    private fun openStory(position: Int, view: View, storiesList: List<Story>? = null) {
        // The list comes from the explicit argument, else the current stories, else nothing opens;
        // a position outside the list throws IndexOutOfBoundsException.
        val stories = storiesList ?: viewModel.stories.value ?: return
        val story = stories[position]
        val intent = Intent(requireActivity(), StoryActivity::class.java).apply {
            putExtra("stories", stories.toTypedArray())
            putExtra("story_position", position)
        }

        // The shared-element transition name is the story id as text, and the tapped view is its
        // anchor.
        val transitionName = story.id.toString()
        val storyOptions = ActivityOptions.makeSceneTransitionAnimation(
            requireActivity(), view, transitionName
        )

        startActivity(intent, storyOptions.toBundle())
    }

    private fun openStoryIfContainsNotViewed() {
        // Auto-open is skipped while StoryActivity is running, after one auto-open has happened,
        // when no stories are loaded, or when every story is viewed.
        if (StoryActivity.isRunning()) return
        if (viewModel.isOpenNotViewedStories) return
        val stories = viewModel.stories.value ?: return
        val notViewedStories = stories.filter { !it.isViewed }
        if (notViewedStories.isEmpty()) return
        with(binding.storiesRecyclerView) {
            // After 2000 ms the first list item is rechecked, since the view or fragment may have
            // changed meanwhile, and isResumed stops an open once the fragment has left the
            // foreground. Index 0 refers to the not-viewed list: for stories [A viewed, B, C] it
            // opens B, anchored to the view of the first item, and the flag then blocks any
            // further auto-open.
            postDelayed({
                val layoutManager = layoutManager ?: return@postDelayed
                val storyItem = layoutManager.findViewByPosition(0) ?: return@postDelayed
                if (storyItem !is StoryItemLayout) return@postDelayed
                val container = storyItem.container ?: return@postDelayed
                if (!isResumed) return@postDelayed
                openStory(0, container, notViewedStories)
                viewModel.isOpenNotViewedStories = true
            }, 2000)
        }
    }

    private fun observeStoriesData() {
        viewModel.stories.observe(viewLifecycleOwner) { stories ->
            with(binding) {
                // New items replace the list, and the skeleton is swapped for the real rows only
                // while it is still shown, so this happens once.
                storiesAdapter.items(stories)

                if (storiesSkeleton?.isSkeleton().orFalse()) {
                    storiesSkeleton?.showOriginal()
                }

                // The row is hidden when the list is empty, and the delayed transition animates
                // that change.
                storiesRecyclerView.isVisible = stories.isNotEmpty()
                TransitionManager.beginDelayedTransition(storiesRecyclerView)

                openStoryIfContainsNotViewed()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Each resume reloads the facility and the unread-message counter.
        viewModel.updateFacility()
        updateCounterUnreadMessages()
    }

    override fun onDestroyView() {
        // The callback is removed before super.onDestroyView, so it no longer fires against a
        // fragment without a view.
        storyLifecycleCallback?.let { activity?.application?.unregisterActivityLifecycleCallbacks(it) }
        storyLifecycleCallback = null
        super.onDestroyView()
    }


    private fun actionGuard(state: Boolean) {
        // The progress dialog is shown before the request starts, follows the zones as they are
        // set and is dismissed when the last one is done.
        val builder = ActionSecurityDialog(requireActivity(), state)
        // onEnd calls setBlock before dismissing the dialog; errors are shown as alerts over the
        // dialog, which stays up until onEnd runs.
        builder.show()

        // Делаем запрос
        viewModel.setAllGuard(
            context = requireContext(),
            isLockOn = state,
            onError = { requireContext().alert(message = it, title = getString(R.string.warning)) },
            onEnd = {
                viewModel.setBlock()
                builder.dismiss()
            },
            onProgress = ActionGuardProgress(builder)
        )
    }
    /**
     * Choices go by index: 0 takes a camera photo, 1 picks from the gallery, 2 deletes the photo
     * and restores the type icon. The picked text is compared with each entry in turn, so if two
     * entries had the same text the first matching branch would win.
     */
    internal fun alertDeletePhoto() {
        val arr = resources.getStringArray(R.array.main_alert_delete_photo)
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.customDialog)
        builder.setItems(arr) { _, which ->
            when {
                arr[which] == arr[0] -> resultCamera.launch(CameraUsageUtils.takePhotoFromCamera(requireContext()))
                arr[which] == arr[1] -> resultPhotoChoice.launch(CameraUsageUtils.getPhotoChoiceIntent())
                arr[which] == arr[2] -> {
                    viewModel.deletePhoto()
                    // gType selects the fallback icon: 1 apartment, 2 cottage, 3 and 5 office, 4
                    // shop, anything else or null the unknown icon; initContent repeats this
                    // table.
                    val id = when (viewModel.actualFacilityInfo.value?.gType) {
                        1 -> R.drawable.ic_apartment
                        2 -> R.drawable.ic_cottage
                        3 -> R.drawable.ic_office
                        4 -> R.drawable.ic_shop
                        5 -> R.drawable.ic_office
                        else -> R.drawable.ic_unknow
                    }
                    binding.facilityImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), id))
                }
            }
        }
        builder.show()
    }

    /**
     * Same as alertDeletePhoto but without the delete choice, for a facility that has no photo.
     */
    internal fun alertSetPhoto() {
        val arr = resources.getStringArray(R.array.main_alert_set_photo)
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.customDialog)
        builder.setItems(arr) { _, which ->
            when {
                arr[which] == arr[0] -> resultCamera.launch(CameraUsageUtils.takePhotoFromCamera(requireContext()))
                arr[which] == arr[1] -> resultPhotoChoice.launch(CameraUsageUtils.getPhotoChoiceIntent())
            }
        }
        builder.show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeStoriesData()
        // A local copy of binding, captured by the observers and helpers below.
        val binding = binding
        viewModel.user.nonNullObserve(viewLifecycleOwner) {
            // agreementWasShowed is set before navigating, every time termsOfUse is false.
            if (!it.termsOfUse) {
                if (!it.termsOfUse) {
                    viewModel.agreementWasShowed = true
                    val action = MainFragmentDirections.actionMainFragmentToUserAgreementFragment()
                    findNavController().navigate(action)
                }

            }
        }
        // wasShowed is set on the emitted object itself, so a redelivered value does not show the
        // phone dialog a second time.
        viewModel.phoneStatus.nonNullObserve(viewLifecycleOwner) {
            if (!it.wasShowed) {
                it.wasShowed = true
                AskSetPhoneDialog(requireContext(), ProfileDialogOpener(this)).show()
            }
        }
        val securityMode = SecurityModeVisibility(binding)
        // The observed value is cast to String? before SecurityModeVisibility receives it.
        viewModel.securityControl.observe(viewLifecycleOwner, FunctionObserver { securityMode(it as String?) })
        viewModel.actualFacilityInfo.nonNullObserve(viewLifecycleOwner, FacilityInfoRenderer(binding, this))
        viewModel.zones.observe(viewLifecycleOwner) { zones ->
            val it = zones ?: return@observe
            // Folds zone statuses into one status: [closed, closed] gives "closed", [opened,
            // opened] "opened", [closed, opened] "mixed". An empty list gives "closed", because
            // all() is true for no elements.
            val zonesStatus = when {
                it.all { status -> status.status == "closed" } -> "closed"
                it.all { status -> status.status == "opened" } -> "opened"
                else -> "mixed"
            }
            // Repaints the lock cards and the switch, and updates allIsOnLock, from the folded
            // status.
            isOnLock(viewBinding = binding, status = zonesStatus)
            zonesAdapter.items(it)
        }

        // With no value or one already shown, the toolbar is wired at once; otherwise the dialog
        // is shown once, with null contract or sum passed as empty text, and the toolbar is wired
        // only when the dialog is dismissed.
        viewModel.negativeBalance.observe(viewLifecycleOwner) {
            if (it == null || it.wasShowed) {
                initToolbar(binding)
            } else if (!it.wasShowed) {
                it.wasShowed = true
                NegativeBalanceDialog(requireContext(), it.contract ?: "", it.sum ?: "", PaymentMethodOpener(this)).apply {
                    setOnDismissListener {
                        initToolbar(binding)
                    }
                }.show()
            }
        }

        viewModel.block.observe(viewLifecycleOwner, SecurityControlEnabler(binding, this))
        // ControlFacility and ControlZones never become list items and only show or hide their
        // cards; any other control is listed only when it is both widget-enabled and enabled by
        // the owner.
        viewModel.widgets.nonNullObserve(viewLifecycleOwner) { widgets ->
            val filteredWidgets = arrayListOf<FacilityControls>()
            widgets.forEach { control ->
                when (control) {
                    is FacilityControls.ControlFacility -> {
                        binding.securityControlLayout.visibleOrGone(control.isWidgetEnabled)
                    }
                    is FacilityControls.ControlZones -> {
                        binding.sectionsCard.visibleOrGone(control.isWidgetEnabled)
                    }
                    else -> if (control.isWidgetEnabled && control.isEnableByOwner) filteredWidgets.add(control)
                }
            }
            widgetAdapter.items(filteredWidgets)
            // Ends the loading state, and the controls area stays hidden when no widget passed the
            // filter.
            loadState(false, filteredWidgets.isNotEmpty())
        }
        // The emitted value is a File: its path is saved through the view model, and the image
        // view shows it through a file Uri.
        viewModel.setImage.observe(viewLifecycleOwner) {
            viewModel.savePhoto(Uri.parse(it.path))
            binding.facilityImage.setImageURI(Uri.fromFile(it))
        }
    }

    private fun initToolbar(binding: FragmentMainBinding) {
        binding.mainToolbar.facilityLayout.setOnSingleClickListener {
            // The facility dialog receives every known facility and the current rid, or 0 when no
            // facility is loaded.
            val facilitys = viewModel.main.value ?: emptyList()
            val rid = viewModel.actualFacilityInfo.value?.rid.orZero()
            val action = MainFragmentDirections.actionMainFragmentToFacilityDialog(
                facilitys.toTypedArray(), rid
            )
            findNavController().navigate(action)
        }
        binding.mainToolbar.settingsButton.setOnSingleClickListener {
            val action = MainFragmentDirections.actionMainFragmentToSettingsFragment()
            findNavController().navigate(action)
        }
    }


    internal fun initContent(binding: FragmentMainBinding, facility: FacilityInfo) {
        val status = facility.status
        val byDept = facility.frozenByDebt
        isOnLock(
            viewBinding = binding,
            status = status,
            frozeFrom = facility.frozenFrom.stringDateConverter(DateFormat.YEAR_MONTH_DAY, DateFormat.SIMPLE),
            frozeTo = facility.frozenTo.stringDateConverter(DateFormat.YEAR_MONTH_DAY, DateFormat.SIMPLE),
            byDept = byDept
        )
        // True when at least one zone is manageable; an empty zone list gives false, which
        // disables both lock cards and the switch.
        viewModel.canManageable = !facility.zones.one.none { it.manageable }
        // The security controls are enabled only when not blocked and some zone is manageable.
        binding.securityControlLayout.enabled(!viewModel.block.value.orFalse() && viewModel.canManageable)
        zonesAdapter.items(facility.zones.one)
        binding.facilityStatusView.setCornerRadius(10.getDpf())


        with(binding) {
            // Caps the status label at the screen width minus 50 dp.
            facilityStatusView.maxWidth = (requireContext().getScreenSize().x - 50.getDp())
            val facilityImage = facility.imageUri
            if (facilityImage != null) {
                binding.facilityImage.setImageURI(facilityImage)
            } else {
                val id = when (facility.gType) {
                    1 -> R.drawable.ic_apartment
                    2 -> R.drawable.ic_cottage
                    3 -> R.drawable.ic_office
                    4 -> R.drawable.ic_shop
                    5 -> R.drawable.ic_office
                    else -> R.drawable.ic_unknow
                }
                binding.facilityImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), id))
            }
        }
    }

    override fun closeLoader() {
        binding.progressBar.visibleOrInvisible(false)
    }

    internal fun isOnLock(
        viewBinding: FragmentMainBinding,
        status: String?,
        frozeFrom: String? = null,
        frozeTo: String? = null,
        byDept: Boolean = false
    ) {
        val binding = viewBinding
        // Detached first so the isChecked writes in the branches below cannot fire actionGuard.
        this@MainFragment.binding.securityViewSwipe.switchSecurity.setOnCheckedChangeListener(null)
        val textColorOfCard = requireContext().getColorFromAttr(R.attr.appBackgroundColorSecondary)
        val textAndIconColor = requireContext().getColorFromAttr(R.attr.appIconColor)
        val iconOfFacility = requireContext().getColorFromAttr(R.attr.securityStateIcon)
        val colorCardWhite = getColor(R.color.white)
        when (status) {
            "closed" -> {
                // Armed: green lock-on label, the lock-on card highlighted, the switch unchecked
                // with the disarm title, and allIsOnLock true so only the lock-off card acts.
                isFacilityEnable(binding, true)
                binding.facilityStatusView.visibleOrGone(true)
                binding.facilityStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawableIcon(R.drawable.ic_lock_on), null, null, null
                )
                binding.facilityStatusView.setBackgroundColor(getColor(R.color.green))
                binding.facilityStatusView.setTextColor(getColor(R.color.white))
                binding.facilityStatusView.text = getString(R.string.main_on_guard)


                binding.securityView.statusLockOffText.setTextColor(textAndIconColor)
                binding.securityView.iconLockOff.setColorFilter(iconOfFacility)
                binding.securityView.cardLockOff.setCardBackgroundColor(textColorOfCard)

                binding.securityView.statusLockOnText.setTextColor(colorCardWhite)
                binding.securityView.iconLockOn.setColorFilter(colorCardWhite)
                binding.securityViewSwipe.titleSecurityControlView.text = getString(R.string.main_put_off_security_switch)
                binding.securityViewSwipe.switchSecurity.isChecked = false
                binding.securityView.cardLockOn.setCardBackgroundColor(getColor(R.color.colorPrimary))
                binding.securityViewSwipe.arrowSwipe.scaleX = -1f
                viewModel.allIsOnLock = true
            }
            "opened" -> {
                // Disarmed: gray label, the lock-off card highlighted, the switch checked with the
                // arm title, and allIsOnLock false so only the lock-on card acts.
                isFacilityEnable(binding, true)
                binding.facilityStatusView.visibleOrGone(true)
                binding.facilityStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawableIcon(R.drawable.ic_lock_off), null, null, null
                )
                binding.facilityStatusView.setBackgroundColor(getColor(R.color.deepGray))
                binding.facilityStatusView.setTextColor(getColor(R.color.white))
                binding.facilityStatusView.text = getString(R.string.main_disarmed)


                binding.securityView.statusLockOffText.setTextColor(colorCardWhite)
                binding.securityView.iconLockOff.setColorFilter(colorCardWhite)
                binding.securityView.cardLockOff.setCardBackgroundColor(getColor(R.color.colorPrimary))

                binding.securityView.statusLockOnText.setTextColor(textAndIconColor)
                binding.securityView.iconLockOn.setColorFilter(iconOfFacility)
                binding.securityViewSwipe.titleSecurityControlView.text = getString(R.string.main_put_on_security_switch)
                binding.securityViewSwipe.switchSecurity.isChecked = true
                binding.securityView.cardLockOn.setCardBackgroundColor(textColorOfCard)
                binding.securityViewSwipe.arrowSwipe.scaleX = 1f
                viewModel.allIsOnLock = false
            }
            "mixed" -> {
                // Partly armed: orange label, neither card highlighted, and allIsOnLock null so
                // both cards accept taps.
                isFacilityEnable(binding, true)
                binding.facilityStatusView.visibleOrGone(true)
                binding.facilityStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawableIcon(R.drawable.ic_lock_off), null, null, null
                )
                binding.facilityStatusView.setBackgroundColor(getColor(R.color.orange))
                binding.facilityStatusView.text = getString(R.string.main_partially_on_guard)
                binding.facilityStatusView.setTextColor(getColor(R.color.white))
                binding.securityViewSwipe.arrowSwipe.scaleX = -1f
                binding.securityViewSwipe.switchSecurity.isChecked = false
                /** Режим OFF */
                binding.securityView.statusLockOffText.setTextColor(textAndIconColor)
                binding.securityView.iconLockOff.setColorFilter(iconOfFacility)
                binding.securityView.cardLockOff.setCardBackgroundColor(textColorOfCard)
                /** Режим ON */
                binding.securityView.statusLockOnText.setTextColor(textAndIconColor)
                binding.securityView.iconLockOn.setColorFilter(iconOfFacility)
                binding.securityView.cardLockOn.setCardBackgroundColor(textColorOfCard)
                viewModel.allIsOnLock = null
            }
            "unknown" -> {
                // Hides both the security and the sections cards; allIsOnLock keeps whatever value
                // it had before.
                isFacilityEnable(binding, false)
                binding.facilityStatusView.visibleOrGone(true)
                binding.facilityStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawableIcon(R.drawable.ic_questions), null, null, null
                )
                binding.facilityStatusView.setBackgroundColor(getColor(R.color.badgeUnselectedBackgroundColor))
                binding.facilityStatusView.text = getString(R.string.main_unknown)
                binding.facilityStatusView.setTextColor(getColor(R.color.black))
                binding.securityControlLayout.visibleOrGone(false)
                binding.sectionsCard.visibleOrGone(false)

            }
            "frozen" -> {
                // When frozeTo equals the fixed string compared here, only the start appears, with
                // the balance wording when byDept is true; any other frozeTo shows both start and
                // end.
                val frozenTo = if (frozeTo == "01.01.1753" && byDept) {
                    getString(R.string.main_frozen_to_with_balance, frozeFrom)
                } else if (frozeTo == "01.01.1753" && !byDept) {
                    getString(R.string.main_frozen_to, frozeFrom)
                } else {
                    getString(R.string.main_frozen_to_from, frozeFrom, frozeTo)
                }
                isFacilityEnable(binding, false)
                binding.facilityStatusView.setBackgroundColor(getColor(R.color.deepRed))
                binding.facilityStatusView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawableIcon(R.drawable.ic_stop), null, null, null
                )
                binding.facilityStatusView.visibleOrGone(true)
                binding.facilityStatusView.text = frozenTo
                binding.facilityStatusView.setTextColor(getColor(R.color.white))
                binding.securityViewSwipe.arrowSwipe.scaleX = 1f
                binding.securityViewSwipe.switchSecurity.isChecked = true
                /** Режим OFF */
                binding.securityView.statusLockOffText.setTextColor(textAndIconColor)
                binding.securityView.iconLockOff.setColorFilter(iconOfFacility)
                binding.securityView.cardLockOff.setCardBackgroundColor(textColorOfCard)
                /** Режим ON */
                binding.securityView.statusLockOnText.setTextColor(textAndIconColor)
                binding.securityView.iconLockOn.setColorFilter(iconOfFacility)
                binding.securityView.cardLockOn.setCardBackgroundColor(textColorOfCard)
                viewModel.allIsOnLock = null
                binding.sectionsCard.visibleOrGone(false)
            }
            else -> {
                // Any other status, including null, hides the label and both cards.
                binding.facilityStatusView.visibleOrGone(false)
                isFacilityEnable(binding, false)
                binding.securityControlLayout.visibleOrGone(false)
                binding.sectionsCard.visibleOrGone(false)
            }
        }
        // Reattached once the repaint is done: a user toggle calls actionGuard(!isChecked), so
        // checking the switch disarms and unchecking arms, unless no zones are loaded or
        // securityControl is "BUTTONS".
        this@MainFragment.binding.securityViewSwipe.switchSecurity.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.actualFacilityInfo.value?.zones?.one != null &&
                viewModel.securityControl.value != "BUTTONS"
            ) {
                actionGuard(!isChecked)
            }
        }
    }

    /**
     * Can only keep or hide a card: one that is already gone stays gone even when isEnable is
     * true.
     */
    private fun isFacilityEnable(binding: FragmentMainBinding, isEnable: Boolean) {
        binding.securityControlLayout.visibleOrGone(isEnable && binding.securityControlLayout.isVisible)
        binding.sectionsCard.visibleOrGone(isEnable && binding.sectionsCard.isVisible)
    }


    /**
     * Shows the loader and detaches the switch listener so no stale toggle acts while the new
     * facility with this rid loads.
     */
    override fun changeFacility(rid: Int) {
        loadState(true)
        binding.securityViewSwipe.switchSecurity.setOnCheckedChangeListener(null)
        viewModel.getActualFacility(rid)
    }

    override fun connectObject() {
        // Selects bottom tab 4 before navigating to the connect-facility screen.
        activityControl.selectBottomTab(4)
        findNavController().navigate(R.id.connectFacilityFragment)
    }

    /**
     * Loading hides the content and shows the loader; when not loading, the controls area also
     * needs isNotWidgetEmpty to be true.
     */
    private fun loadState(isLoading: Boolean, isNotWidgetEmpty: Boolean = true) = with(binding) {
        swiperLayout.visibleOrGone(!isLoading)
        controlsLayout.visibleOrGone(!isLoading && isNotWidgetEmpty)
        loadLayout.visibleOrGone(isLoading)
    }

    companion object {
        private const val ALARM_BUTTON_URL = "https://www.security-provider.example/virtualnaya-trevozhnaya-knopka/"
    }
}
