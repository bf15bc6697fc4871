/*
 * Shows the lost-item chats the user can open, with a note about the chat time limit. On view
 * creation it fills in the toolbar and the time-limit note, attaches lostItemList to a vertical
 * RecyclerView through the adapter, and requests the list from the web service. A successful
 * GET_LOST_ITEMS_LIST response replaces the list's contents in place and refreshes the adapter.
 * Tapping a card opens LostItemChatFragment full screen, using fields from that item. While
 * attached, the fragment listens on EventBus for RefreshLostFound, which empties the list and
 * requests it again.
 */
package com.galvedex.ryde.v5.kotlin.pages.RydeHelpFragments

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.adapter.LostItemsListAdapter
import com.galvedex.ryde.v5.kotlin.model.rydehelp.LostItemsListModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsListInfo
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LostFoundFragment : BaseFragment(), LostItemsListAdapter.LostItemsCallback {
    var lostitemListAdapter: LostItemsListAdapter? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var tv_lost_found_expire_description: TextView? = null
    var recycler_card: RecyclerView? = null
    /**
     * The same list object is given to the adapter and is only changed with clear and add, never
     * reassigned, so the adapter and this fragment always refer to one list.
     */
    var lostItemList: ArrayList<LostItemsListInfo> = ArrayList()

    /**
     * Inflates the layout and caches the child views in fields that onViewCreated reads. The
     * fields stay null if an id is missing from the layout.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_lost_found, container, false)!!.also { v ->
            /**
             * init all views
             */
            imvBack = v.findViewById(R.id.imv_back)
            tbTitle = v.findViewById(R.id.toolbar_title)
            tv_lost_found_expire_description = v.findViewById(R.id.tv_lost_found_expire_description)
            recycler_card = v.findViewById(R.id.recycler_card)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tbTitle?.text = "Chat (Lost items)"
        imvBack?.setOnClickListener { mActivity.onBackPressed() }
        val rydeSetting: RydeSettingInfo.RydeSettingData.RydeSetting = PreferenceUtils.getConfigs(mActivity)
        // The configured lostItemChatTimeLimit is turned into text and substituted into the string
        // resource's placeholder. For example, a limit of 48 places "48" there, and the result is
        // parsed as HTML so markup in the resource is rendered.
        rydeSetting.systemConfigs.lostItemChatTimeLimit.let { lost_found_chat_description ->
            val lost_found_chat_description_final = String.format(mActivity.getString(R.string.lost_found_chat_description), lost_found_chat_description.toString())
            // The !! requires the layout to contain tv_lost_found_expire_description; otherwise
            // this throws.
            tv_lost_found_expire_description!!.text = getSpannedText(lost_found_chat_description_final)
        }

        // The adapter must exist before the request is sent, because the success handler and the
        // refresh event both dereference lostitemListAdapter with !!.
        initializeRecyclerView()
        WebServiceCalls.getLostItemsList(mActivity, this)
    }

    private fun getSpannedText(text: String?): Spanned {
        // Html.fromHtml with a flags argument is available from Android API 24.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Init chat list recycler view and it's adapter
     */
    fun initializeRecyclerView() {
        lostitemListAdapter = LostItemsListAdapter(mActivity, this, lostItemList)
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_card?.layoutManager = manager
        recycler_card?.adapter = lostitemListAdapter
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_LOST_ITEMS_LIST -> {
                // This is a hard cast; any other result type for this request type throws
                // ClassCastException.
                val model = objectResult as LostItemsListModel
                lostItemList.clear()
                // When result is null the list stays empty, and the adapter is still notified, so
                // the screen shows no cards.
                model.result?.forEach { lostItemList.add(it) }
                lostitemListAdapter!!.notifyDataSetChanged()
            }

            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    /**
     * chatName must be non-null or this throws. The other nullable fields go through toString, so
     * a null one arrives as the text "null".
     */
    override fun onMessageCardClicked(lostItemListInfo: LostItemsListInfo) {
        mActivity.addFragmentFullScreen(LostItemChatFragment.newInstance(
            lostItemListInfo.chatName!!,
            lostItemListInfo.chatUserId,
            lostItemListInfo.countryCode.toString(),
            lostItemListInfo.phoneNumber.toString(),
            lostItemListInfo.tripEndTime.toString(),
            lostItemListInfo.tripId),
            true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with unregistering in onDetach, so events are received only
        // while the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLostItemChat(event: Event.RefreshLostFound) {
        // The list is emptied and the adapter notified before the refetch, so old items are not
        // shown while the new request is pending.
        lostItemList.clear()
        lostitemListAdapter!!.notifyDataSetChanged()
        WebServiceCalls.getLostItemsList(mActivity, this)
    }

    companion object {

        fun newInstance(): LostFoundFragment {
            return LostFoundFragment()
        }
    }
}
