/*
 * Copies the network statistics counters into the app's AdStatistics one-to-one with no
 * computation. These cover shows, mails and gallery views over several periods, plus position and
 * totalRecords.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.AdStatistics
import com.oblera.scm.evrezo.network.ad.model.NetworkAdStatistics

class NetworkAdStatisticsToAdStatisticsMapper {

    fun map(networkModel: NetworkAdStatistics): AdStatistics {
        // Arguments are passed by name, so reordering AdStatistics parameters cannot swap
        // counters. A renamed field must still be updated here.
        return AdStatistics(
                showTotal = networkModel.showTotal,
                showToday = networkModel.showToday,
                showWeek = networkModel.showWeek,
                showMonth = networkModel.showMonth,
                mail = networkModel.mail,
                mailToday = networkModel.mailToday,
                mailMonth = networkModel.mailMonth,
                galleryToday = networkModel.galleryToday,
                galleryMonth = networkModel.galleryMonth,
                position = networkModel.position,
                totalRecords = networkModel.totalRecords
        )
    }
}
