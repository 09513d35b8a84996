/*
 * Shows a list of batch rows, each a switch labelled with the batch name plus an action button,
 * and reports user input through a callback. The adapter keeps its own list and, on bind, hands
 * each item and the current callback to the holder. Editability is fixed per adapter and applied
 * once when each holder is created.
 */
package app.userprofile.batch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import co.classplus.app.data.model.studentprofile.batch.BatchProgressModel
import co.khal.mstar.R

class BatchProgressAdapter(@JvmField val isEditable: Boolean) : RecyclerView.Adapter<BatchProgressViewHolder>() {
    @JvmField
    var items: ArrayList<BatchProgressModel> = arrayListOf()
    @JvmField
    var callback: Callback? = null

    /**
     * Refills the adapter's own list instead of swapping the reference, then redraws every row.
     */
    fun setItems(items: ArrayList<BatchProgressModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BatchProgressViewHolder, position: Int) {
        // The callback is captured at bind time, so rows bound before setCallback keep the old one
        // until rebound.
        holder.bind(items[position], callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchProgressViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_batch_item, parent, false)
        return BatchProgressViewHolder(view, isEditable)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    interface Callback {
        fun onToggle(toggleState: Boolean, id: String)
        /**
         * action receives the clicked view's id, which is R.id.action for the holder's button.
         */
        fun onAction(action: Int, name: String, batchCode: Int, id: String)
    }
}

class BatchProgressViewHolder(view: View, isEditable: Boolean) : RecyclerView.ViewHolder(view) {
    private val toggle = view.findViewById<Switch>(R.id.toggle)!!
    private val action = view.findViewById<Button>(R.id.action)!!

    init {
        toggle.isEnabled = isEditable
        // GONE removes the button and its space.
        if (!isEditable) action.visibility = View.GONE
    }

    fun bind(item: BatchProgressModel, callback: BatchProgressAdapter.Callback?) {
        // Set with no listener on, so a recycled row reports nothing.
        toggle.setOnCheckedChangeListener(null)
        toggle.text = item.name
        toggle.isChecked = item.toggleState
        // Attached after isChecked is set and rebuilt on each bind, so it always reports this
        // row's item.
        toggle.setOnCheckedChangeListener { _, isChecked -> callback?.onToggle(isChecked, item.id) }
        action.setOnClickListener { callback?.onAction(it.id, item.name, item.batchCode, item.id) }
    }
}
