/*
 * Lists subscription plans in a two-column grid at the bottom of the screen and reports the chosen
 * plan's list index to the target fragment. onCreate reads the model from the arguments and clears
 * every plan's selected flag. onCreateView marks plans flagged isDefault and hands the list to the
 * adapter, along with this dialog as its callback. The setPlans and refreshPlans callbacks forward
 * the selection to the adapter and update the subscribe button. Pressing subscribe sends the index
 * of the last selected plan and then dismisses.
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydeplus

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.SubscriptionPlansAdapter
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionModel
import com.galvedex.ryde.v5.kotlin.adapter.SpecialRequestAdapter

class RydePlusSubscriptionPlanDialog : DialogFragment(),SubscriptionPlansAdapter.SubscriptionPlansCallback {
    var tvTitle:TextView?=null
    var tvDesc:TextView?=null
    var rvPlans:RecyclerView?=null
    var btnSubscribe:Button?=null
    var subscriptionModel:RydePlusSubscriptionModel?=null
    var subscriptionList:ArrayList<RydePlusSubscriptionModel.SubscriptionModel>?=null
    private var subscriptionPlanAdapter:SubscriptionPlansAdapter?=null
    companion object{
        fun init(subscription:RydePlusSubscriptionModel): RydePlusSubscriptionPlanDialog {
            val dialog = RydePlusSubscriptionPlanDialog()
            val bundle = Bundle()
            bundle.putSerializable("subscription", subscription)
            dialog.arguments = bundle
            return  dialog
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            subscriptionModel = it.getSerializable("subscription") as RydePlusSubscriptionModel
            // subscriptionList is the model's own list, so changing these flags changes the
            // model's plan objects.
            subscriptionList = subscriptionModel!!.subscriptions
            // Clearing the flags first means only isDefault decides which plans start out
            // selected.
            subscriptionList!!.forEach { subscription ->
                subscription.selected = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_rydeplus_subscription_plan, container, false);

        tvTitle = rootView.findViewById(R.id.tv_title)
        tvDesc = rootView.findViewById(R.id.tv_description)
        rvPlans = rootView.findViewById(R.id.rv_plans)
        btnSubscribe = rootView.findViewById(R.id.btn_subscribe)

        tvDesc?.let {
            // The plan count goes in as text, so three plans give "3".
            val msg = String.format(getString(R.string.rydeplus_subscription_plans_desc),subscriptionList!!.size.toString());
            it.text = msg
        }

        // This must run after btnSubscribe is looked up. Otherwise the safe call inside skips
        // enabling the button.
        initSubscriptionPlans();

        btnSubscribe!!.setOnClickListener {
            selectedPlan()
        }

        return rootView
    }



     private fun initSubscriptionPlans(){
         var currentSelectedPlan = 0;
         // Every default plan is marked, and currentSelectedPlan ends on the last one, so defaults
         // at 0 and 2 give 2. With no default, the index stays 0, nothing is marked, and the
         // button keeps the state set by the layout.
         for (i in 0 until subscriptionList!!.size){
              if(subscriptionList!![i].isDefault){
                  subscriptionList!![i].selected  = true;
                  currentSelectedPlan = i
                  btnSubscribe?.isEnabled = true
              }
         }

         subscriptionPlanAdapter = SubscriptionPlansAdapter(requireContext(),subscriptionList!!,currentSelectedPlan,this)
        rvPlans?.layoutManager = GridLayoutManager(context,2)
        rvPlans?.adapter = subscriptionPlanAdapter
        rvPlans?.apply {
             // Plan selection is handled by the adapter callback; touch events here do nothing.
             addOnItemTouchListener(SpecialRequestAdapter.RecyclerItemClickListenr(requireContext(),rvPlans!!,object :SpecialRequestAdapter.RecyclerItemClickListenr.OnItemClickListener {
                 override fun onItemClick(view: View, position: Int) {

                 }

                 override fun onItemLongClick(view: View?, position: Int) {
                }

             }))
        }

    }

    override fun setPlans(planPosition: Int) {
        // The adapter's setSelectedPlan does the actual selection work. This callback only
        // forwards the position.
        subscriptionPlanAdapter!!.setSelectedPlan(planPosition);
    }

    override fun refreshPlans() {
        // Scans the whole list, so the button is enabled when any plan is selected and disabled
        // when none is.
        var hasSelected = false;
        for (i in 0 until subscriptionList!!.size){
            if(subscriptionList!![i].selected){
                hasSelected = true;
            }
        }

        btnSubscribe?.isEnabled = hasSelected
    }

    private fun selectedPlan(){
        var position = 0
        // If several plans are selected, the last one wins. If none is selected, index 0 is sent.
        for (i in 0 until subscriptionList!!.size){
            if(subscriptionList!![i].selected){
                  position = i;
            }
        }

        val intent = Intent()
        intent.putExtra("index", position)
        // The index refers to the model's subscriptions list. If no target fragment was set
        // beforehand, this throws.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }


}
