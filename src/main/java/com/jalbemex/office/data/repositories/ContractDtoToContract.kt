/*
 * Wraps the toContract extension as a function object for callers expecting (ContractDto) ->
 * Contract.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.data.dto.response.ContractDto
import com.jalbemex.office.data.dto.response.toContract
import com.jalbemex.office.domain.model.Contract

internal object ContractDtoToContract : (ContractDto) -> Contract {
    override fun invoke(dto: ContractDto): Contract {
        return dto.toContract()
    }
}
