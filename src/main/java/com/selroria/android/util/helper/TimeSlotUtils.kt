/*
 * Turns a slot-availability result into sorted lists of time-slot models for a time picker, and
 * works out a time window around a chosen time. Each parse method first flattens areas, sessions
 * and slots through getTimeSlotsWithMultipleAreas, which keeps one slot per local time. It then
 * builds one TimeSlotsAdapterModel per slot, marks the one whose HH:mm equals selectedTime, and
 * appends a selected placeholder when none matches. The star-deals path also groups those models
 * under one OfferForStarDeals per distinct offer id. Sorting compares the timeSlot strings, which
 * follow clock order while they are zero-padded HH:mm.
 */
package com.selroria.android.util.helper

import com.selroria.android.datamodel.responseDataModel.mrasAPI.OfferForStarDeals
import com.selroria.android.datamodel.responseDataModel.mrasAPI.Offers
import com.selroria.android.datamodel.responseDataModel.mrasAPI.Slots
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

import timber.log.Timber

class TimeSlotUtils {
    /**
     * filter times for Star Deals
     */
    fun parseStarDealsTimeSlotsFromResult(slotsAvailabilityResult: SlotsAvailabilityResult, selectedTime: String): ArrayList<OfferForStarDeals> {
        // Result of this method: one deal per distinct offer id, in the order each id is first met
        // while walking the flattened slots.
        val mStarDealsTimeAdapterList = ArrayList<OfferForStarDeals>()
        val tempStarDealsTimeAdapterList = ArrayList<TimeSlotsAdapterModel>()
        // Flattened list with at most one slot per local time, already tagged with its session
        // name.
        val mSlotsAvailabilityResultWithMultipleAreas = getTimeSlotsWithMultipleAreas(slotsAvailabilityResult)
        val size = mSlotsAvailabilityResultWithMultipleAreas.size

        var isSelectedTimeExist = false

        // Declared outside the loop, so after it ends this holds the last slot's session, which
        // the placeholder below reuses.
        var timeSession = ""
        for (i in 0 until size) {
            val offerList = ArrayList<Offers>()
            val mTime = mSlotsAvailabilityResultWithMultipleAreas[i].time
            timeSession = mSlotsAvailabilityResultWithMultipleAreas[i].session
            // Characters 11 to 15 of the local value: for a string shaped like yyyy-MM-ddTHH:mm:ss
            // this is HH:mm. It throws if local is null or shorter than 16 characters.
            val strSelectedTime = mTime.local!!.substring(11, 16)

            var hasOffer: Boolean = false
            var strOfferId = ""
            //  Handling Star Deals..
            if (mSlotsAvailabilityResultWithMultipleAreas[i].offers != null && mSlotsAvailabilityResultWithMultipleAreas[i].offers.size > 0) {
                //  We can access index 0 only..
                val mOffers = mSlotsAvailabilityResultWithMultipleAreas[i].offers[0]
                // Only the first offer's id is carried on the slot model, even when the slot lists
                // several offers.
                strOfferId = mOffers.id
                hasOffer = true
            }

            // Raw number of offers on the slot, 0 for null or empty. Duplicates are counted, so
            // ids [A, B, A] give 3.
            val offerCount = if (mSlotsAvailabilityResultWithMultipleAreas[i].offers != null) {
                if (!mSlotsAvailabilityResultWithMultipleAreas[i].offers.isEmpty()) {
                    mSlotsAvailabilityResultWithMultipleAreas[i].offers.size
                } else 0
            } else 0

            val isSelected: Boolean
            // The match is textual, so selectedTime must use the same HH:mm form, e.g. "19:00" and
            // not "7:00".
            if (strSelectedTime.equals(selectedTime, ignoreCase = true)) {
                isSelectedTimeExist = true
                isSelected = true
            } else
                isSelected = false

            // Builds offerList without repeated ids: [A, B, A] becomes [A, B], while offerCount
            // stays 3.
            if (offerCount != 0) {
                if (!(mSlotsAvailabilityResultWithMultipleAreas[i].offers.isEmpty())) {
                    //  Keep each offer id only once for this slot.
                    for (offers in mSlotsAvailabilityResultWithMultipleAreas[i].offers) {

                        if (offerList.isEmpty())
                            offerList.add(offers)
                        else if (offerList.none { off -> offers.id.equals(off.id) })
                            offerList.add(offers)
                    }
                }
            }

            val mTimeSlotsAdapterModel: TimeSlotsAdapterModel
            if (offerCount != 0)
                // The fourth argument is true for every slot taken from the result and false only
                // for the placeholder below.
                mTimeSlotsAdapterModel = TimeSlotsAdapterModel(strSelectedTime, hasOffer, isSelected, true, offerCount, strOfferId, timeSession)
            else
                mTimeSlotsAdapterModel = TimeSlotsAdapterModel(strSelectedTime, hasOffer, isSelected, true, 0, strOfferId, timeSession)


            // Each distinct offer on this slot gets the same model object. A slot with offers A
            // and B is therefore passed to setTimeSlot on both deals.
            if (offerList.size > 0) {
                for (offers in offerList) {
                    if (mStarDealsTimeAdapterList.size > 0) {
                        // Looks up an earlier deal by id, so a second slot offering A is attached
                        // to the deal created for A rather than creating a new one.
                        val existingDeal = mStarDealsTimeAdapterList.find { off -> offers.id.equals(off.id) }
                        if (existingDeal == null) {
                            // A new deal copies id, name and order from the first Offers object
                            // seen with that id. Later offers with the same id do not change it.
                            val mOfferForStarDeals = OfferForStarDeals()
                            mOfferForStarDeals.id = offers.id
                            mOfferForStarDeals.name = offers.name
                            mOfferForStarDeals.order = offers.order
                            mOfferForStarDeals.setTimeSlot(mTimeSlotsAdapterModel)

                            mStarDealsTimeAdapterList.add(mOfferForStarDeals)
                        } else
                            existingDeal.setTimeSlot(mTimeSlotsAdapterModel)
                    } else {
                        // With the list still empty, find could only return null, so this branch
                        // does the same as the not-found case above.
                        val mOfferForStarDeals = OfferForStarDeals()
                        mOfferForStarDeals.id = offers.id
                        mOfferForStarDeals.name = offers.name
                        mOfferForStarDeals.order = offers.order
                        mOfferForStarDeals.setTimeSlot(mTimeSlotsAdapterModel)

                        mStarDealsTimeAdapterList.add(mOfferForStarDeals)
                    }
                }
            }
            tempStarDealsTimeAdapterList.add(mTimeSlotsAdapterModel)
        }


        // When no real slot matched selectedTime, a placeholder is marked selected with no offer
        // and a count of 0.
        if (!(isSelectedTimeExist)) {
            val selectedTimeSlotsAdapterModel = TimeSlotsAdapterModel(selectedTime, false, true, false, 0, "", timeSession)
            tempStarDealsTimeAdapterList.add(selectedTimeSlotsAdapterModel)
            // The placeholder for the selected time is attached to the first deal in the list,
            // when at least one deal has been found.
            mStarDealsTimeAdapterList.firstOrNull()?.setTimeSlot(selectedTimeSlotsAdapterModel)

        }


        //  Sorting slots list.
        for (offerForStarDeals in mStarDealsTimeAdapterList) {
            // Sorted only after all slots are attached, because slots arrive in area and session
            // order, not clock order.
            Collections.sort(offerForStarDeals.timeSlotAdapterModels, CustomComparator())
        }

        Timber.d("Star.. Offers Count = %d", mStarDealsTimeAdapterList.size)
        return mStarDealsTimeAdapterList
    }

    /**
     * filter times for Tables
     */
    fun parseTimeSlotsFromResult(slotsAvailabilityResult: SlotsAvailabilityResult, selectedTime: String): ArrayList<TimeSlotsAdapterModel> {
        // Same per-slot build as the star-deals method, but every slot goes into one flat list
        // whether or not it has offers.
        val mList = ArrayList<TimeSlotsAdapterModel>()
        val mSlotsAvailabilityResultWithMultipleAreas = getTimeSlotsWithMultipleAreas(slotsAvailabilityResult)
        val size = mSlotsAvailabilityResultWithMultipleAreas.size
        // Declared outside the loop, so a slot without offers is built with the id last set by an
        // earlier slot that had one, or "" if none had.
        var strOfferId = ""
        var timeSession = ""
        var isSelectedTimeExist: Boolean = false
        for (i in 0 until size) {
            val mTime = mSlotsAvailabilityResultWithMultipleAreas[i].time
            timeSession = mSlotsAvailabilityResultWithMultipleAreas[i].session

            val offerCount = if (mSlotsAvailabilityResultWithMultipleAreas[i].offers != null) {
                if (!mSlotsAvailabilityResultWithMultipleAreas[i].offers.isEmpty()) {
                    mSlotsAvailabilityResultWithMultipleAreas[i].offers.size
                } else 0
            } else 0

            val strSelectedTime = mTime.local!!.substring(11, 16)

            var hasOffer: Boolean = false
            //  Handling Star Deals..
            if (mSlotsAvailabilityResultWithMultipleAreas[i].offers != null && mSlotsAvailabilityResultWithMultipleAreas[i].offers.size > 0) {
                //  We can access index 0 only..
                val mOffers = mSlotsAvailabilityResultWithMultipleAreas[i].offers[0]
                strOfferId = mOffers.id
                hasOffer = true
            }

            val isSelected: Boolean
            if (strSelectedTime.equals(selectedTime, ignoreCase = true)) {
                isSelected = true
                isSelectedTimeExist = true
            } else
                isSelected = false

            // offerCount counts duplicate offers. hasOffer is true only when at least one offer
            // exists.
            val mTimeSlotsAdapterModel = TimeSlotsAdapterModel(strSelectedTime, hasOffer, isSelected, true, offerCount, strOfferId, timeSession)
            mList.add(mTimeSlotsAdapterModel)
        }


        if (!(isSelectedTimeExist)) {
            // The placeholder takes the last offer id and session seen in the loop, not empty
            // values.
            val selectedTimeSlotsAdapterModel = TimeSlotsAdapterModel(selectedTime, false, true, false, 0, strOfferId, timeSession)
            mList.add(selectedTimeSlotsAdapterModel)
        }

        //  Sorting slots list.
        Collections.sort(mList, CustomComparator())
        return mList
    }

    /**
     * filter times according to area
     */
    fun parseTimeSlotsFromAvailabilityResult(slotsAvailabilityResult: SlotsAvailabilityResult, selectedTime: String): ArrayList<TimeSlotsAdapterModel> {
        var mList = ArrayList<TimeSlotsAdapterModel>()
        val mSlotsAvailabilityResultWithMultipleAreas: List<Slots>

        //  Check if Area Exist in provided Slot's Data..
        if (slotsAvailabilityResult.areas != null && !(slotsAvailabilityResult.areas.isEmpty())) {

            // Areas are known to be non-empty here, but every session or slot list may still be
            // empty, giving an empty list before the placeholder.
            mSlotsAvailabilityResultWithMultipleAreas = getTimeSlotsWithMultipleAreas(slotsAvailabilityResult)
            val size = mSlotsAvailabilityResultWithMultipleAreas.size

            var isSelectedTimeExist: Boolean = false
            var strOfferId = ""
            var timeSession = ""
            for (i in 0 until size) {
                val mTime = mSlotsAvailabilityResultWithMultipleAreas[i].time
                timeSession = mSlotsAvailabilityResultWithMultipleAreas[i].session

                val offerCount = if (mSlotsAvailabilityResultWithMultipleAreas[i].offers != null) {
                    if (!mSlotsAvailabilityResultWithMultipleAreas[i].offers.isEmpty()) {
                        mSlotsAvailabilityResultWithMultipleAreas[i].offers.size
                    } else 0
                } else 0

                // Same HH:mm extraction as the other parse methods, with the same length and null
                // requirement.
                val strSelectedTime = mTime.local!!.substring(11, 16)

                var hasOffer = false
                //  Handling Star Deals..
                if (mSlotsAvailabilityResultWithMultipleAreas[i].offers != null && mSlotsAvailabilityResultWithMultipleAreas[i].offers.size > 0) {
                    //  We can access index 0 only..
                    val mOffers = mSlotsAvailabilityResultWithMultipleAreas[i].offers[0]
                    strOfferId = mOffers.id
                    hasOffer = true
                }

                val isSelected: Boolean
                if (strSelectedTime.equals(selectedTime, ignoreCase = true)) {
                    isSelected = true
                    isSelectedTimeExist = true
                } else
                    isSelected = false

                val mTimeSlotsAdapterModel = TimeSlotsAdapterModel(strSelectedTime, hasOffer, isSelected, true, offerCount, strOfferId, timeSession)
                mList.add(mTimeSlotsAdapterModel)
            }

            if (!(isSelectedTimeExist)) {
                // Added only when no slot text matched, so the list always holds exactly one
                // selected entry.
                val selectedTimeSlotsAdapterModel = TimeSlotsAdapterModel(selectedTime, false, true, false, 0, strOfferId, timeSession)
                mList.add(selectedTimeSlotsAdapterModel)
            }

            //  Sorting slots list.
            Collections.sort(mList, CustomComparator2())
        } else {
            // With no areas at all, the result is just the selected time, with empty offer id and
            // session.
            val selectedTimeSlotsAdapterModel = TimeSlotsAdapterModel(selectedTime, false, true, false, 0, "", "")
            mList.add(selectedTimeSlotsAdapterModel)
            Collections.sort(mList, CustomComparator2())
        }
        return mList
    }

    /**
     * Walks areas, then sessions, then slots in list order, keyed by local time. The first slot
     * seen for a time is kept unless a later one has more offers, and a tie keeps the earlier
     * slot. For example, 19:00 with 1 offer in the first area and 3 offers in the second leaves
     * the second area's slot, with that area's session name. The session field is written onto the
     * input Slots objects themselves.
     */
    private fun getTimeSlotsWithMultipleAreas(slotsAvailabilityResult: SlotsAvailabilityResult): List<Slots> {
        val mResultList = ArrayList<Slots>()
        if (slotsAvailabilityResult.areas != null && !(slotsAvailabilityResult.areas.isEmpty())) {
            val areaSize = slotsAvailabilityResult.areas.size

            for (j in 0 until areaSize) {
                val mAreas = slotsAvailabilityResult.areas[j]
                if (mAreas.sessions != null && !(mAreas.sessions.isEmpty())) {
                    val sessionSize = mAreas.sessions.size
                    for (k in 0 until sessionSize) {
                        val mSessions = mAreas.sessions[k]

                        if (mSessions.slots != null && !(mSessions.slots.isEmpty())) {
                            val slotSize = mSessions.slots.size
                            for (i in 0 until slotSize) {
                                val mSlots = mSessions.slots[i]
                                // A null slot gets -1 here and is then dropped by the null check
                                // below.
                                val isExistAt = getExistentSlotIndex(mSlots, mResultList)
                                if (isExistAt == -1) {
                                    if (mSlots != null) {
                                        if (mSessions.name != null) {
                                            mSlots.session = mSessions.name.toString()
                                        } else {
                                            mSlots.session = ""
                                        }
                                        mResultList.add(mSlots)
                                    }
                                } else if (mSlots != null) {
                                    if (mSlots.time.local == mResultList[isExistAt].time.local) {
                                        if (mSessions.name != null) {
                                            // The session is written on the incoming slot before
                                            // the offer comparison, so it stays on that object
                                            // even when the slot is not kept.
                                            mSlots.session = mSessions.name.toString()
                                        }  else {
                                            mSlots.session = ""
                                        }

                                        val currentOffers = if (mSlots.offers != null) mSlots.offers.size else 0
                                        val oldOffers = if (mResultList[isExistAt].offers != null) mResultList[isExistAt].offers.size else 0
                                        if (oldOffers < currentOffers) {
                                            // Replacing the entry keeps its list position, so the
                                            // order of first appearance by time is preserved.
                                            mResultList.set(isExistAt, mSlots)
                                        }
                                        // Guarantees callers never read a null session from a kept
                                        // slot.
                                        if(mResultList[isExistAt].session == null) {
                                            mResultList[isExistAt].session = ""
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return mResultList
    }

    /**
     * Linear scan comparing local strings exactly, so flattening costs grow with the square of the
     * slot count. A null slot always gives -1.
     */
    private fun getExistentSlotIndex(slot: Slots?, arrayList: List<Slots?>): Int {

        if (slot != null) {
            val size = arrayList.size
            for (i in 0 until size) {
                // Assumes no null entries, which holds for the list built above because nulls are
                // never added.
                if (slot.time.local == arrayList[i]!!.time.local) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Returns two "HH:mm" strings: index 0 is two hours after selectedTime and index 1 is two
     * hours before. When the window would cross midnight, it is cut at "23:59" or "00:00". Parsing
     * throws on text that is not HH:mm.
     */
    fun getCalculatedTimeDuration(selectedTime: String): ArrayList<String> {
        val mList = ArrayList<String>()
        val fmtOut = SimpleDateFormat("HH:mm", Locale.getDefault())
        // Only hour and minute are parsed, so the date comes from SimpleDateFormat's default date
        // fields in the default time zone. Day changes are then measured against that base day.
        val date = fmtOut.parse(selectedTime)

        val frmtInDate = Date(date.time)

        val calendar = Calendar.getInstance()
        calendar.time = frmtInDate


        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Adding to the hour field rolls the day over when needed: 22:30 becomes 00:30 on the next
        // day.
        calendar.add(Calendar.HOUR_OF_DAY, 2)
        val nextDay = calendar.get(Calendar.DAY_OF_MONTH)
        val nextHour = calendar.get(Calendar.HOUR_OF_DAY)
        val nextMinute = calendar.get(Calendar.MINUTE)

        var nHour = nextHour.toString()
        var nMinute = nextMinute.toString()
        // Zero-pads single digits, so hour 9 and minute 5 become "09:05".
        if (nHour.length == 1) {
            nHour = "0$nHour"
        }
        if (nMinute.length == 1) {
            nMinute = "0$nMinute"
        }
        mList.add(0, "$nHour:$nMinute")


        // Minus 4 because the calendar already sits at plus 2, giving selectedTime minus 2. From
        // 01:15 this reaches 23:15 of the previous day.
        calendar.add(Calendar.HOUR_OF_DAY, -4)
        val prevDay = calendar.get(Calendar.DAY_OF_MONTH)
        val prevHour = calendar.get(Calendar.HOUR_OF_DAY)
        val prevMinute = calendar.get(Calendar.MINUTE)

        var pHour = prevHour.toString()
        var pMinute = prevMinute.toString()
        if (pHour.length == 1) {
            pHour = "0$pHour"
        }
        if (pMinute.length == 1) {
            pMinute = "0$pMinute"
        }

        mList.add(1, "$pHour:$pMinute")

        // Only one side is clamped, since a four-hour window cannot cross both midnights. 22:30
        // gives ["23:59", "20:30"] and 01:15 gives ["03:15", "00:00"].
        if (nextDay != currentDay) {
            mList[0] = "23:59"
        } else if (prevDay != currentDay) {
            mList[1] = "00:00"
        }

        Timber.d("Time From: %s :: To: %s", mList[1], mList[0])
        return mList
    }

    /**
     * Plain string order on timeSlot, which matches clock order for zero-padded HH:mm values
     * within one day.
     */
    class CustomComparator : Comparator<TimeSlotsAdapterModel> {
        override fun compare(o1: TimeSlotsAdapterModel, o2: TimeSlotsAdapterModel): Int {
            return o1.timeSlot.compareTo(o2.timeSlot)
        }
    }

    /**
     * Same ordering as CustomComparator. Being inner, it can only be created through a
     * TimeSlotUtils instance, as the parse method above does.
     */
    inner class CustomComparator2 : Comparator<TimeSlotsAdapterModel> {
        override fun compare(o1: TimeSlotsAdapterModel, o2: TimeSlotsAdapterModel): Int {
            return o1.timeSlot.compareTo(o2.timeSlot)
        }
    }

    /**
     * Verify Restaurant Offers available.
     * Return true if offers available else false.
     */
    fun verifyRestaurantOffersAvailable(slotsAvailabilityResult: SlotsAvailabilityResult): Boolean {
        // Never changed. Every return that signals an offer happens inside the loops below.
        var isOfferAvailable = false
        // A null areas list skips the block and the elvis returns false. Otherwise the scan stops
        // at the first slot with a non-empty offers list.
        slotsAvailabilityResult.areas?.apply {
            val sizeList = size
            for (k in 0 until sizeList) {
                val mArea = slotsAvailabilityResult.areas[k]
                mArea.sessions?.apply {
                    val areaSize = mArea.sessions.size
                    for (l in 0 until areaSize) {
                        val mSessions = mArea.sessions[l]
                        // Null sessions and null slot lists are skipped rather than ending the
                        // scan.
                        if (mSessions != null) {
                            if (mSessions.slots != null) {
                                val slotSize = mSessions.slots.size
                                for (i in 0 until slotSize) {
                                    val mSlots = mSessions.slots[i]
                                    if(mSlots.offers != null) {
                                        if(mSessions.slots[i].offers.size > 0) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: return false
        return isOfferAvailable
    }
}
