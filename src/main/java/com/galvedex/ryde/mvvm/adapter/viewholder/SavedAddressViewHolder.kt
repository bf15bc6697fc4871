/*
 * Binds a dashboard row that shows the user's saved addresses, either as a horizontal list or,
 * when there are none, as add-home and add-work shortcuts. The holder keeps its own copy of the
 * addresses in savedAddressArray. The list adapter is built once around that same list. Later
 * binds refill the list and notify the adapter rather than building a new one. Clicks from either
 * mode are forwarded to the dashboard listener.
 */
package com.galvedex.ryde.mvvm.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.SearchSavedAddressAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel

class SavedAddressViewHolder(
    var mContext: Context, view: View, private val listener: DashboardAdapter.OnDashboardClickListener,
    private val sharedPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(view) {
    val rvSavedAddress: RecyclerView = view.findViewById(R.id.rv_saved_address_header_block)
    var adapter: SearchSavedAddressAdapter? = null
        private set

    val lyAddHomeWork: LinearLayout = view.findViewById(R.id.ly_add_home_work)
    val lyAddHome : LinearLayout = view.findViewById(R.id.ly_add_home)
    val lyAddWork : LinearLayout = view.findViewById(R.id.ly_add_work)
    /**
     * Backing list given to the adapter on first bind; it is cleared and refilled in place, so the
     * adapter sees the current contents without being recreated.
     */
    val savedAddressArray = ArrayList<FavouriteInfoModel>()

    fun bindData(
        item: BodyOption, favouriteArray: ArrayList<FavouriteInfoModel>?,
        holder: RecyclerView.ViewHolder
    ) {
        // A null or empty array both take the shortcut branch.
        if (favouriteArray != null && favouriteArray.size > 0) {
            rvSavedAddress.setVisibility(View.VISIBLE)
            lyAddHomeWork.visibility = View.GONE
            rvSavedAddress.setHasFixedSize(true)
            rvSavedAddress.setItemViewCacheSize(5)
            savedAddressArray?.clear()
            savedAddressArray.addAll(favouriteArray)
            // Only the first bind with data creates the adapter; e.g. a bind with 3 addresses
            // after one with 2 replaces the 2 entries in place and just redraws.
            if (adapter == null) setSavedAddresses(savedAddressArray)
            else{
                adapter?.notifyDataSetChanged()
            }
        }else{
            // No saved addresses yet: offer the add home / add work shortcuts instead of the list
            lyAddHomeWork.visibility = View.VISIBLE
            rvSavedAddress.visibility = View.GONE
            // Listeners are set again on each empty bind; each assignment replaces the previous
            // one.
            lyAddHome.setOnClickListener{
                listener.onAddHomeSavedAddressClick()
            }
            lyAddWork.setOnClickListener{
                listener.onAddWorkSavedAddressClick()
            }
        }
    }

    /**
     * Wraps the adapter callbacks so taps on a saved address and on the add item reach the
     * dashboard listener, then lays the list out horizontally.
     */
    fun setSavedAddresses(favouriteModel: ArrayList<FavouriteInfoModel>) {
        adapter = SearchSavedAddressAdapter(favouriteModel, object : SearchSavedAddressAdapter.OnSavedAddressClickedListener {
            override fun onSavedAddressClicked(favouriteModel: FavouriteInfoModel) {
                listener.onSavedAddressClick(favouriteModel)
            }

            override fun onAddSavedAddressClicked() {
                listener.onAddSavedAddressClick()
            }

        })
        rvSavedAddress.setLayoutManager(LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
        rvSavedAddress.setAdapter(adapter)
    }
}
