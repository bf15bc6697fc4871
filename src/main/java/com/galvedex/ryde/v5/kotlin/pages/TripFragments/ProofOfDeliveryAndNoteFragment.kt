/*
 * Shows the proof-of-delivery photo and note for each point of a trip. The trip details arrive as
 * a parcelable argument, and onViewCreated reads them and sorts the delivery entries by
 * locationOrder. It then hands the entries to a RecyclerView adapter and shows or hides up to four
 * fixed rows, depending on which entries have a picture or a note. Taps on a fixed row and on an
 * adapter card both end in openProofOfDelivery, which replaces any dialog it opened before. The
 * view fields are bound in getView, and setData and initRecyclerView dereference them with !!, so
 * that binding must happen first.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.ProofDeliveryAdapter
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendProofOfDeliveryFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

class ProofOfDeliveryAndNoteFragment : BaseFragment(), View.OnClickListener,
    ProofDeliveryAdapter.ProofOfDeliveryCallback {
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    lateinit var adapter: ProofDeliveryAdapter
    var lyCollectionProof: LinearLayout? = null
    var lyDeliveryProof1: LinearLayout? = null
    var lyDeliveryProof2: LinearLayout? = null
    var tvDeliveryProof2: TextView? = null
    var lyDeliveryProof3: LinearLayout? = null
    var rvProof: RecyclerView? = null
    var tripDetailInfo: TripDetailInfo? = null
    var multipleDeliveryInfo: ArrayList<DeliveryDetailInfo>? = null
    var rydeSendProofOfDeliveryFragment : RydeSendProofOfDeliveryFragment?= null

    companion object {
        /**
         * Stores the trip under the key "tripDetailInfo". onViewCreated reads it back with the
         * same key, so the two strings must stay identical.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): ProofOfDeliveryAndNoteFragment {
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            val fragment = ProofOfDeliveryAndNoteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_proof_delivery, container, false)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tbTitle?.text = "Proof Of Delivery & Note"

        // Back navigation is left to the host activity; the fragment does no cleanup of its own
        // here.
        imvBack?.setOnClickListener { mActivity.onBackPressed() }

        lyCollectionProof = view.findViewById(R.id.ly_collection_proof)
        lyDeliveryProof1 = view.findViewById(R.id.ly_delivery_proof_1)
        lyDeliveryProof2 = view.findViewById(R.id.ly_delivery_proof_2)
        tvDeliveryProof2 = view.findViewById(R.id.tv_proof_2)
        lyDeliveryProof3 = view.findViewById(R.id.ly_delivery_proof_3)
        rvProof = view.findViewById(R.id.rv_proof)

        // All four rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        lyCollectionProof!!.setOnClickListener(this)
        lyDeliveryProof1!!.setOnClickListener(this)
        lyDeliveryProof2!!.setOnClickListener(this)
        lyDeliveryProof3!!.setOnClickListener(this)


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance.
        tripDetailInfo = requireArguments().getParcelable<TripDetailInfo>("tripDetailInfo")

        // initRecyclerView runs first, so the adapter is attached before setData adjusts row
        // visibility.
        initRecyclerView()
        setData()

    }

    fun setData() {
        multipleDeliveryInfo = tripDetailInfo?.multipleDeliveryDetails
        // sortBy sorts the list in place. Index 0 is then the lowest locationOrder, which the rows
        // and titles treat as the collection point. A null list throws here.
        multipleDeliveryInfo!!.sortBy { it.locationOrder }

        lyCollectionProof!!.visibility = View.VISIBLE
        lyDeliveryProof1!!.visibility = View.VISIBLE

        val data = multipleDeliveryInfo!!

        // A row is hidden only when both its picture and its note are null or empty. Indexes 0 and
        // 1 are read without a size check, so at least two entries are required.
        if (data[0].pictureProof.isNullOrEmpty() && data[0].deliveryNote.isNullOrEmpty())
            lyCollectionProof!!.visibility = View.GONE

        if (data[1].pictureProof.isNullOrEmpty() && data[1].deliveryNote.isNullOrEmpty())
            lyDeliveryProof1!!.visibility = View.GONE

        // Example: with three entries, index 2 is the final stop, so row 3 is hidden and row 2 is
        // relabelled as the last stop. With four entries, rows 2 and 3 each follow their own
        // entry. A list longer than four matches no branch, so rows 2 and 3 keep whatever
        // visibility the layout gave them.
        if (data.size == 4) {
            if (data[3].pictureProof.isNullOrEmpty() && data[3].deliveryNote.isNullOrEmpty())
                lyDeliveryProof3!!.visibility = View.GONE
            else lyDeliveryProof3!!.visibility = View.VISIBLE

            if (data[2].pictureProof.isNullOrEmpty() && data[2].deliveryNote.isNullOrEmpty()) {
                lyDeliveryProof2!!.visibility = View.GONE
            } else lyDeliveryProof2!!.visibility = View.VISIBLE

        } else if (data.size == 3) {
            lyDeliveryProof3!!.visibility = View.GONE

            if (data[2].pictureProof.isNullOrEmpty() && data[2].deliveryNote.isNullOrEmpty()) {
                lyDeliveryProof2!!.visibility = View.GONE
            } else {
                lyDeliveryProof2!!.visibility = View.VISIBLE
                tvDeliveryProof2!!.text = "Last Stop Delivery Proof"
            }
        } else if (data.size <= 2) {
            lyDeliveryProof2!!.visibility = View.GONE
            lyDeliveryProof3!!.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {

        multipleDeliveryInfo = tripDetailInfo?.multipleDeliveryDetails
        multipleDeliveryInfo!!.sortBy { it.locationOrder }

        // The adapter gets the same sorted list and this fragment as its callback, so card taps
        // come back through onCardClicked.
        adapter = ProofDeliveryAdapter(requireContext(), multipleDeliveryInfo!!, this)
        rvProof!!.layoutManager = LinearLayoutManager(mActivity)
        rvProof!!.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Each row reads a fixed index of the sorted list. For lists of two to four entries, setData
     * hides every row whose index lies past the end, so a visible row always has an entry to read.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_collection_proof -> {
                val imageUrl = multipleDeliveryInfo?.get(0)?.pictureProof
                val deliveryNote = multipleDeliveryInfo?.get(0)?.deliveryNote
                openProofOfDelivery("Proof of Delivery & Note (Collection)" ,imageUrl,deliveryNote)
            }
            R.id.ly_delivery_proof_1 -> {
                val imageUrl = multipleDeliveryInfo?.get(1)?.pictureProof
                val deliveryNote = multipleDeliveryInfo?.get(1)?.deliveryNote
                openProofOfDelivery("Proof of Delivery & Note (1st Stop)" ,imageUrl,deliveryNote)
            }
            R.id.ly_delivery_proof_2 -> {
                val  imageUrl = multipleDeliveryInfo?.get(2)?.pictureProof
                val deliveryNote = multipleDeliveryInfo?.get(2)?.deliveryNote
                openProofOfDelivery("Proof of Delivery & Note (2nd Stop)" ,imageUrl,deliveryNote)
            }
            R.id.ly_delivery_proof_3 -> {
                val imageUrl = multipleDeliveryInfo?.get(3)?.pictureProof
                val deliveryNote = multipleDeliveryInfo?.get(3)?.deliveryNote
                openProofOfDelivery("Proof of Delivery & Note (3rd Stop)" ,imageUrl,deliveryNote)
            }
        }
    }

    fun openProofOfDelivery(
        title: String,
        imageUrl : String?,
        note: String?,
    ) {
        // Any dialog opened earlier from this fragment is dismissed before the field is
        // overwritten, so at most one of them stays on screen.
        rydeSendProofOfDeliveryFragment?.dismiss()
        rydeSendProofOfDeliveryFragment = RydeSendProofOfDeliveryFragment.init(
            title,
            imageUrl,
            note,
        )
        // The class name is used as the fragment tag.
        rydeSendProofOfDeliveryFragment!!.show(
            requireFragmentManager(),
            RydeSendProofOfDeliveryFragment::class.java.name,
        )
    }

    /**
     * The adapter position picks the title. Positions 0 to 3 get the same titles as the fixed
     * rows.
     */
    override fun onCardClicked(position: Int,deliveryDetailInfo: DeliveryDetailInfo ) {
        openProofOfDelivery(
            getProofOfDeliveryTitle(position) ,
            deliveryDetailInfo.pictureProof,
            deliveryDetailInfo.deliveryNote
        )
    }

    /**
     * Positions 0 to 6 have their own titles. Any other value, for example 7 or -1, falls back to
     * the generic "Proof of Delivery & Note".
     */
    private fun getProofOfDeliveryTitle(position: Int): String {
        return when (position) {
            0 -> "Proof of Delivery & Note (Collection)"
            1 -> "Proof of Delivery & Note (1st Stop)"
            2 -> "Proof of Delivery & Note (2nd Stop)"
            3 -> "Proof of Delivery & Note (3rd Stop)"
            4 -> "Proof of Delivery & Note (4th Stop)"
            5 -> "Proof of Delivery & Note (5th Stop)"
            6 -> "Proof of Delivery & Note (6th Stop)"
            else -> "Proof of Delivery & Note"
        }
    }
}
