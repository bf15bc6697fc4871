package com.galvedex.ryde.mvvm.model.business

import java.io.Serializable

/**
 * One business profile of the member (MemberInfo.businessProfiles). profileType 0/1 is personal,
 * 2 and up a business; passed between screens through a Bundle.
 */
class BusinessCorporateModel : Serializable {
    var profileType: Int = 0
    var companyId: String? = null
    var businessName: String? = null
    var businessEmail: String? = null
}
