/*
 * Shows the inbox as a pager of two lists, notifications first and then company messages, with a
 * tab and an unread badge for each. ChatViewModel drives the screen through three LiveData: chat
 * fills the pager, chatsCounters sets the badges, and message opens the picked message in
 * MessageDialog. List rows call back into the view model with the page on screen. A notification
 * id that a push passes in the arguments is opened one time.
 */
package com.jalbemex.office.ui.fragments.chat

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.jalbemex.office.R
import com.jalbemex.office.databinding.FragmentSupportFaqBinding
import com.jalbemex.office.databinding.ItemListBinding
import com.jalbemex.office.domain.model.Chat
import com.jalbemex.office.domain.model.ChatsCounters
import com.jalbemex.office.domain.model.CurrentMessage
import com.jalbemex.office.domain.model.Message
import com.jalbemex.office.ui.common.BaseAdapter
import com.jalbemex.office.ui.common.BaseFragment
import com.jalbemex.office.ui.holders.MessageListViewHolder
import com.jalbemex.office.utils.DateFormat
import com.jalbemex.office.utils.autoCleared
import com.jalbemex.office.utils.extensions.navigateSafe
import com.jalbemex.office.utils.extensions.stringDateConverter
import com.jalbemex.office.utils.extensions.visibleOrGone
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The inbox tab (chatFragment): page 0 holds the notifications, page 1 the company messages. The
 * screen is laid out like the FAQ one: a toolbar, tabs over a pager of lists.
 */
class ChatFragment :
    BaseFragment<FragmentSupportFaqBinding, ChatViewModel>(R.layout.fragment_support_faq) {

    override val binding by viewBinding(FragmentSupportFaqBinding::bind)
    override val viewModel: ChatViewModel by viewModel()

    /**
     * Each pager page is one adapter item that holds a whole list of messages.
     */
    private var adapter by autoCleared<BaseAdapter<List<Message>, ItemListBinding>>()

    private val tabNames by lazy {
        resources.getStringArray(R.array.chat_tab_tittle).toList()
    }

    override fun FragmentSupportFaqBinding.initView(view: View, savedInstanceState: Bundle?) {
        activityControl.selectBottomTab(CHAT_TAB)
        visibleBottomNavigation(true)
        updateCounterUnreadMessages()
        deltaToolbar.setTitleText(getString(R.string.chat_title))
        // A bottom tab has nowhere to go back to: the FAQ layout's back button is for the FAQ screen.
        deltaToolbar.findViewById<View>(R.id.backButton)?.visibleOrGone(false)

        // The holder callbacks take the page from viewPager.currentItem, not from the holder, so
        // loading more and opening a message act on the page on screen.
        adapter = BaseAdapter({ li, v -> ItemListBinding.inflate(li, v, false) }, { itemBinding ->
            MessageListViewHolder(
                itemBinding,
                onEnd = { viewModel.loadNextPage(viewPager.currentItem) },
                selectItem = { message -> viewModel.getCurrentMessage(viewPager.currentItem, message.id) },
                goToSupport = {
                    findNavController().navigateSafe(
                        ChatFragmentDirections.actionChatFragmentToSupportMessageFragment()
                    )
                }
            )
        })
        (viewPager.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        viewPager.adapter = adapter
        // Titles are looked up by page position, so chat_tab_tittle needs an entry for every page
        // the adapter holds, which is two here.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()
        openNotificationFromPush()
    }

    /**
     * A push tap opens this screen with "notification_id"; that notification is opened once.
     */
    private fun openNotificationFromPush() {
        // Nothing is opened when the arguments, the key or a numeric value is missing.
        val notificationId = arguments?.getString(NOTIFICATION_ID)?.toIntOrNull() ?: return
        // Removing the key keeps a later initView of this fragment from opening the same
        // notification again.
        arguments?.remove(NOTIFICATION_ID)
        // Switches pages without animation, so the notifications page is current before the
        // message is requested.
        binding.viewPager.setCurrentItem(NOTIFICATIONS_PAGE, false)
        viewModel.getCurrentMessage(NOTIFICATIONS_PAGE, notificationId)
    }

    private fun showChat(chat: Chat) {
        binding.progressBar.visibleOrGone(false)
        // The page order is the one ChatViewModel counts positions in.
        adapter.items(listOf(chat.notifications, chat.messages))
        viewModel.chatsCounters.value?.let(::showCounters) // the tabs are made anew here: their badges too
        binding.tabIndicatorView.visibleOrGone(true)
    }

    private fun showCounters(counters: ChatsCounters) {
        listOf(
            NOTIFICATIONS_PAGE to counters.countUnreadNotification,
            MESSAGES_PAGE to counters.countUnreadMessages
        ).forEach { (page, count) ->
            val tab = binding.tabLayout.getTabAt(page) ?: return@forEach
            // A count of zero or less removes the badge; for example, 3 unread notifications put
            // "3" on tab 0.
            if (count > 0) tab.orCreateBadge.number = count else tab.removeBadge()
        }
    }

    private fun openMessage(message: CurrentMessage) {
        // Reading a message changes the unread counts of the bottom tab.
        updateCounterUnreadMessages()
        // The arguments go in MessageDialogArgs order: date, title, info, url. sentAt is rewritten
        // from the UTC_SSSSSS form to DAY_FULL_MONTH for display.
        findNavController().navigateSafe(
            ChatFragmentDirections.actionChatFragmentToMessageDialog(
                message.sentAt.stringDateConverter(DateFormat.UTC_SSSSSS, DateFormat.DAY_FULL_MONTH),
                message.subject,
                message.body,
                message.actionUrl
            )
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.chat.observe(viewLifecycleOwner, ::showChat)
        viewModel.chatsCounters.observe(viewLifecycleOwner, ::showCounters)
        viewModel.message.observe(viewLifecycleOwner, ::openMessage)
    }

    companion object {
        /**
         * The position passed to selectBottomTab to mark this screen in the bottom navigation.
         */
        private const val CHAT_TAB = 2
        private const val NOTIFICATIONS_PAGE = 0
        private const val MESSAGES_PAGE = 1
        private const val NOTIFICATION_ID = "notification_id"
    }
}
