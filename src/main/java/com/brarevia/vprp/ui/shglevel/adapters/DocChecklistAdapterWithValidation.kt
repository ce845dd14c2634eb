/*
 * Binds document checklist entries to rows that each show a name and three radio choices. The
 * choice is stored in the entry's status as 1 for Yes, 0 for No and 2 for Help, and is reported to
 * an optional OnListItemCheckListener. onBindViewHolder handles most rows itself. The row whose
 * name is "Ration Card" goes through getSavedData, which reads the stored user details and the
 * saved schemes for memId and decides from them whether Yes may stay enabled. Status lives on the
 * DocCheckList objects, so a recycled holder rebuilds its radios from it on every bind, and a bind
 * reports the current status to the listener as well as to taps.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import unnamed.OnListItemCheckListener

/**
 * context is used both to inflate rows and to open preferences and the DAO in getSavedData. memId
 * is turned into a string for the saved-scheme lookup. The entries in list are never replaced, but
 * their status fields are changed in place.
 */
class DocChecklistAdapterWithValidation(
    val context: Activity,
    val list: List<DocCheckList>,
    val memId: Int
) : RecyclerView.Adapter<DocChecklistAdapterWithValidation.ViewHolder>() {
    /**
     * When this is null, taps still write status into the entry, but nothing outside the adapter
     * is told about them.
     */
    var mListener: OnListItemCheckListener? = null
    fun setListener(mListener: OnListItemCheckListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Binding sets each radio from status and then attaches listeners. Listeners left over from an
     * earlier row are cleared before the setChecked calls, so recycled holders cannot write
     * status into that earlier row's item.
     */
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // Inside this method, list names the bound entry rather than the adapter's list, so status
        // writes below go to that one entry.
        val list = list[pos]
        holder.txt_docName?.text = list.ckDocName
        holder.radio_yes?.setOnCheckedChangeListener(null)
        holder.radio_no?.setOnCheckedChangeListener(null)
        holder.radio_helpRequired?.setOnCheckedChangeListener(null)
        // Only an exact, case-sensitive match on the name takes the saved-schemes path.
        if (list.ckDocName.equals("Ration Card")) {
            getSavedData(holder, list, pos)
        } else {
            // Yes and No are re-enabled because a recycled holder may come from a Ration Card row
            // that disabled one of them.
            holder.radio_yes?.setEnabled(true)
            holder.radio_no?.setEnabled(true)
            // The listeners are cleared at this point, so setChecked does not change status. The
            // explicit listener call beside it is what reports the stored value on bind. A status
            // other than 0, 1 or 2 checks nothing and reports nothing.
            if (list.status == 1) {
                holder.radio_yes?.setChecked(true)
                if (mListener != null) {
                    mListener?.onListItemChecked(R.id.radio_yes, list, pos, "Yes")
                }
            }
            if (list.status == 0) {
                holder.radio_no?.setChecked(true)
                if (mListener != null) {
                    mListener?.onListItemChecked(R.id.radio_no, list, pos, "No")
                }
            }
            if (list.status == 2) {
                holder.radio_helpRequired?.setChecked(true)
                if (mListener != null) {
                    mListener?.onListItemChecked(R.id.radio_helpRequired, list, pos, "Help")
                }
            }

            // Each lambda captures this entry and pos as they are at bind time. Only isChecked
            // true acts, so a radio being unchecked leaves status alone.
            holder.radio_yes?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    list.status = 1
                    if (mListener != null) {
                        mListener?.onListItemChecked(R.id.radio_yes, list, pos, "Yes")
                    }
                }
            }
            holder.radio_no?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    list.status = 0
                    if (mListener != null) {
                        mListener?.onListItemChecked(R.id.radio_no, list, pos, "No")
                    }
                }
            }
            holder.radio_helpRequired?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    list.status = 2
                    if (mListener != null) {
                        mListener?.onListItemChecked(R.id.radio_helpRequired, list, pos, "Help")
                    }
                }
            }
        }
    }

    /**
     * Inflating against parent without attaching gives the row the parent's layout params and
     * leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_document_checklist, parent, false)
        return ViewHolder(view)
    }


    /**
     * Views are looked up once per holder. A field stays null if the layout lacks that id, and
     * every use goes through ?., so a missing view is simply skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_docName: TextView? = null
        var radio_yes: RadioButton? = null
        var radio_no: RadioButton? = null
        var radio_helpRequired: RadioButton? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_docName = itemView.findViewById(R.id.txt_docName)
            radio_yes = itemView.findViewById(R.id.radio_yes)
            radio_no = itemView.findViewById(R.id.radio_no)
            radio_helpRequired = itemView.findViewById(R.id.radio_helpRequired)
        }
    }

    /**
     * Loads the logged-in user from the user_details preference, asks BasicProfileDao for that
     * user's saved schemes for memId, and parses them as a SchemesAccess list. That list decides
     * which radios are usable and how status is adjusted before radios are checked and listeners
     * attached.
     */
    private fun getSavedData(holder: ViewHolder, listItem: DocCheckList, pos: Int) {
        val prefUtil = PrefUtil(WeakReference(context))
        // Throws a NullPointerException if PrefUtil has no preferences object.
        val sharedPreferences = prefUtil.sharedPref!!
        val user_details = sharedPreferences.getString("user_details", null)
        val gson = GsonBuilder().create()
        // Gson returns null for a null string, so a missing user_details skips the DAO lookup and
        // falls through to the branch that disables Yes.
        val userDetails = gson.fromJson(user_details, UserDetails::class.java)
        val dao = BasicProfileDao()
        var string: String? = null
        if (userDetails != null) {
            string = dao.getSavedSchemes(context, userDetails, memId.toString())
        }

        // A null, empty or "[]" result is treated as having no saved schemes.
        if (string != null && string != "" && string != "[]") {
            val type = object : TypeToken<List<SchemesAccess>>() {}.type
            val json: List<SchemesAccess> = Gson().fromJson(string, type)

            // Entries are scanned in order until one has entId 979. For example, with saved
            // schemes [entId 5, entId 979] and status 1, the first pass sets status to 0 and
            // checks No. The second pass then sets status back to 1, checks Yes and disables No.
            for (idx in json.indices) {
                if (json[idx].entId == 979) {
                    // A saved scheme with id 979 allows only "Yes" or "Help"
                    holder.radio_yes?.setEnabled(true)
                    // A status of 0 is moved to 1 so Yes ends up checked; a status of 2 is kept
                    // and shows Help.
                    if (listItem.status == 0) {
                        listItem.status = 1
                    }
                    if (listItem.status == 1) {
                        holder.radio_yes?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_yes, listItem, pos, "Yes")
                        }
                    }
                    // No is unchecked and disabled here, and this block attaches no listener of
                    // its own to No.
                    holder.radio_no?.setChecked(false)
                    holder.radio_no?.setEnabled(false)
                    if (listItem.status == 0) {
                        holder.radio_no?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                        }
                    }
                    if (listItem.status == 2) {
                        holder.radio_helpRequired?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_helpRequired, listItem, pos, "Help")
                        }
                    }

                    // Only Yes and Help get listeners in this branch, matching the two choices
                    // left enabled.
                    holder.radio_yes?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 1
                            if (mListener != null) {
                                mListener?.onListItemChecked(R.id.radio_yes, listItem, pos, "Yes")
                            }
                        }
                    }
                    holder.radio_helpRequired?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 2
                            if (mListener != null) {
                                mListener?.onListItemChecked(R.id.radio_helpRequired, listItem, pos, "Help")
                            }
                        }
                    }
                    // Returning stops the scan, so entries after the first 979 cannot change the
                    // row again.
                    return
                }

                // Since this method is only called for the Ration Card row, this branch runs for
                // each entry before a 979 one. It disables Yes and moves status 1 to 0. For
                // example, status 1 with schemes [entId 5] ends with status 0, No checked and "No"
                // reported.
                if (listItem.ckDocName.equals("Ration Card") && json[idx].entId != 979) {
                    holder.radio_yes?.setChecked(false)
                    holder.radio_yes?.setEnabled(false)
                    if (listItem.status == 1) {
                        listItem.status = 0
                    }
                    if (listItem.status == 0) {
                        holder.radio_no?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                        }
                    }
                    if (listItem.status == 2) {
                        holder.radio_helpRequired?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(
                                R.id.radio_helpRequired,
                                listItem,
                                pos,
                                "Help"
                            )
                        }
                    }

                    // Listeners attached in one pass stay attached during later passes. So when a
                    // later 979 pass calls setChecked(true) on Yes, this lambda also runs and
                    // reports Yes a second time.
                    holder.radio_yes?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 1
                            if (mListener != null) {
                                mListener?.onListItemChecked(
                                    R.id.radio_yes,
                                    listItem,
                                    pos,
                                    "Yes"
                                )
                            }
                        }
                    }
                    holder.radio_no?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 0
                            if (mListener != null) {
                                mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                            }
                        }
                    }
                    holder.radio_helpRequired?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 2
                            if (mListener != null) {
                                mListener?.onListItemChecked(
                                    R.id.radio_helpRequired,
                                    listItem,
                                    pos,
                                    "Help"
                                )
                            }
                        }
                    }
                } else {
                    holder.radio_yes?.setEnabled(true)
                    if (listItem.status == 1) {
                        holder.radio_yes?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_yes, listItem, pos, "Yes")
                        }
                    }
                    if (listItem.status == 0) {
                        holder.radio_no?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                        }
                    }
                    if (listItem.status == 2) {
                        holder.radio_helpRequired?.setChecked(true)
                        if (mListener != null) {
                            mListener?.onListItemChecked(R.id.radio_helpRequired, listItem, pos, "Help")
                        }
                    }

                    holder.radio_yes?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 1
                            if (mListener != null) {
                                mListener?.onListItemChecked(R.id.radio_yes, listItem, pos, "Yes")
                            }
                        }
                    }
                    holder.radio_no?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 0
                            if (mListener != null) {
                                mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                            }
                        }
                    }
                    holder.radio_helpRequired?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            listItem.status = 2
                            if (mListener != null) {
                                mListener?.onListItemChecked(R.id.radio_helpRequired, listItem, pos, "Help")
                            }
                        }
                    }
                }
            }
        } else {
            // With no saved schemes, or no stored user, Yes is disabled and status 1 becomes 0.
            // For example, status 1 with a "[]" result ends with status 0, No checked and "No"
            // reported to the listener.
            holder.radio_yes?.setChecked(false)
            holder.radio_yes?.setEnabled(false)
            if (listItem.status == 1) {
                listItem.status = 0
            }
            if (listItem.status == 1) {
                holder.radio_yes?.setChecked(true)
                if (mListener != null) {
                    mListener?.onListItemChecked(R.id.radio_yes, listItem, pos, "Yes")
                }
            }
            // Help is left as it was, so status 2 still shows Help even though Yes is disabled.
            if (listItem.status == 0) {
                holder.radio_no?.setChecked(true)
                if (mListener != null) {
                    mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                }
            }
            if (listItem.status == 2) {
                holder.radio_helpRequired?.setChecked(true)
                if (mListener != null) {
                    mListener?.onListItemChecked(R.id.radio_helpRequired, listItem, pos, "Help")
                }
            }

            // All three listeners are attached here as in the ordinary path, so the row stays
            // consistent if Yes is checked from code while disabled.
            holder.radio_yes?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listItem.status = 1
                    if (mListener != null) {
                        mListener?.onListItemChecked(R.id.radio_yes, listItem, pos, "Yes")
                    }
                }
            }
            holder.radio_no?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listItem.status = 0
                    if (mListener != null) {
                        mListener?.onListItemChecked(R.id.radio_no, listItem, pos, "No")
                    }
                }
            }
            holder.radio_helpRequired?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    listItem.status = 2
                    if (mListener != null) {
                        mListener?.onListItemChecked(R.id.radio_helpRequired, listItem, pos, "Help")
                    }
                }
            }
        }
    }
}
