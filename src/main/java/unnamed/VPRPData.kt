/*
 * Keeps values that screens pass to each other (view or edit mode, contract, property, order, file
 * name and several spinner flags) in companion-object fields, so they last for the whole process
 * and are shared by every VPRPData object. Each get and set pair on the class only reads or writes
 * one of those fields; nothing is persisted, validated or reset here. Callers can go through
 * getInstance, but a newly built VPRPData sees exactly the same values. Strings start as null,
 * flags as false and counts as 0, and the getters return nullable types to match.
 */
package unnamed

class VPRPData {

    fun getViewOrEdit(): String? {
        // Returns null until setViewOrEdit has been called in this process.
        return Companion.viewOrEdit
    }

    fun setViewOrEdit(viewOrEdi: String) {
        Companion.viewOrEdit = viewOrEdi
    }

    fun getContractPaymentId(): String? {
        // Reads the companion field named setContractPaymentId, which both this getter and its
        // setter use.
        return Companion.setContractPaymentId
    }

    fun setContractPaymentId(setContractPayId: String) {
        Companion.setContractPaymentId = setContractPayId
    }

    fun getForgotEmail(): String? {
        return Companion.forgotEmail
    }

    fun setForgotEmail(forgotEmailID: String) {
        Companion.forgotEmail = forgotEmailID
    }

    /**
     * Spinner flags start as false, so a flag that was never set reads false rather than null.
     */
    fun getLessorSpinner(): Boolean? {
        return Companion.lessorSpinner
    }

    fun setLessorSpinner(lessorSpinnerd: Boolean) {
        Companion.lessorSpinner = lessorSpinnerd
    }

    fun getTenantSpinner(): Boolean? {
        return Companion.tenantSpinner
    }

    fun setTenantSpinner(tenantSpinnerd: Boolean) {
        Companion.tenantSpinner = tenantSpinnerd
    }

    fun getFinancialSpinner(): Boolean? {
        return Companion.financialSpinner
    }

    fun setFinancialSpinner(financialSpinnerd: Boolean) {
        Companion.financialSpinner = financialSpinnerd
    }


    fun getFileName(): String? {
        return Companion.fileName
    }

    fun setFileName(fileNam: String) {
        Companion.fileName = fileNam
    }

    fun getOrderId(): String? {
        return Companion.orderId
    }

    fun setOrderId(orderID: String) {
        Companion.orderId = orderID
    }

    fun getOrderAmount(): String? {
        return Companion.orderAmount
    }

    fun setOrderAmount(orderAmountt: String) {
        Companion.orderAmount = orderAmountt
    }

    fun getPropertyId(): String? {
        return Companion.propertyId
    }

    fun setPropertyId(propertyID: String) {
        Companion.propertyId = propertyID
    }


    fun getContractId(): String? {
        return Companion.contractId
    }

    fun setContractId(contractid: String) {
        Companion.contractId = contractid
    }

    fun getPropertyUsageSpinner(): Boolean? {
        return Companion.propertyUsageSpinner
    }

    fun setPropertyUsageSpinner(propertyUsageSpinne: Boolean) {
        Companion.propertyUsageSpinner = propertyUsageSpinne
    }

    fun getPropertyTypeSpinner(): Boolean? {
        return Companion.propertyTypeSpinner
    }

    fun setPropertyTypeSpinner(propertyTypeSpinne: Boolean) {
        Companion.propertyTypeSpinner = propertyTypeSpinne
    }

    fun getContractDataSpinner(): Boolean? {
        return Companion.contractDataSpinner
    }

    fun setContractDataSpinner(contractDataSpinne: Boolean) {
        Companion.contractDataSpinner = contractDataSpinne
    }

    /**
     * Years and months are stored separately with no carry between them, so setting 14 months
     * keeps 14.
     */
    fun getContractYears(): Int? {
        return Companion.contractYears
    }

    fun setContractYears(contractYear: Int) {
        Companion.contractYears = contractYear
    }

    fun getContractMonths(): Int? {
        return Companion.contractMonths
    }

    fun setContractMonths(contractMonth: Int) {
        Companion.contractMonths = contractMonth
    }

/**
 * These fields are static for the process, so a value set on one screen reads back unchanged on
 * any other until it is overwritten or the process ends.
 */
companion object{
    var viewOrEdit:String? = null
    var setContractPaymentId:String? = null
    var forgotEmail:String? = null
    var lessorSpinner:Boolean? = false
    var tenantSpinner:Boolean? = false
    var financialSpinner:Boolean? = false
    var lessorSpinnerItem:String? = null
    var fileName:String? = null
    var orderId:String? = null
    var orderAmount:String? = null
    var propertyId:String? = null
    var contractId:String? = null
    var propertyUsageSpinner:Boolean? = false
    var propertyTypeSpinner:Boolean? = false
    var contractDataSpinner:Boolean? = false
    var contractYears:Int? = 0
    var contractMonths:Int? = 0
    /**
     * Starts as the text "0" rather than a number, and the class has no accessor for it, so
     * callers use VPRPData.voCount directly.
     */
    var voCount:String? = "0"
    private var instance: VPRPData? = null
    /**
     * Creates one VPRPData on the first call and returns it after that; since all state lives in
     * the companion, the instance mainly gives callers the getter and setter methods.
     */
    fun getInstance(): VPRPData {
        if(instance == null){
            instance = VPRPData()
        }

        return instance as VPRPData
    }
}
}
