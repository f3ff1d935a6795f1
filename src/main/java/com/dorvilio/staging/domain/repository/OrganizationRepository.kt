/*
 * Declares no members, so implementations need provide no operations.
 */
package com.dorvilio.staging.domain.repository

interface OrganizationRepository
