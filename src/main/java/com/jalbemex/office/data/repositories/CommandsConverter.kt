/*
 * A function object that maps a commands response DTO to the domain `Command` through
 * `toCommands`, usable wherever a converter function is expected.
 */
package com.jalbemex.office.data.repositories

import com.jalbemex.office.data.dto.response.CommandsDto
import com.jalbemex.office.data.dto.response.toCommands
import com.jalbemex.office.domain.model.Command

object CommandsConverter : (CommandsDto) -> Command {
    override fun invoke(dto: CommandsDto): Command {
        return dto.toCommands()
    }

}
