package dac7

import app.validation.AdViewData
import app.validation.ValidationResult
import dac7.request.Dac7DeclarationRequiredRequest
import dac7.request.Dac7UserDeclarationRequest

/**
 * The DAC7 declaration service: the user's declaration and whether one is needed.
 */
interface Dac7Gateway {
    suspend fun declareUser(request: Dac7UserDeclarationRequest): ValidationResult

    suspend fun getDac7DeclarationRequired(request: Dac7DeclarationRequiredRequest): AdViewData

    suspend fun getDeclarationForUser(email: String): ValidationResult

    suspend fun updateDeclarationForUser(request: Dac7UserDeclarationRequest): ValidationResult
}
