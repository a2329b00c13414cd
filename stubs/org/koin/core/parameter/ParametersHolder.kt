// Shim for Koin 3.0.1 (the served koin-android): later Koin versions name the definition
// parameters ParametersHolder; 3.0.1 calls the same class DefinitionParameters.
package org.koin.core.parameter

typealias ParametersHolder = DefinitionParameters
