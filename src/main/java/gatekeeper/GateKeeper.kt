package gatekeeper

// DTO data class untuk representasi GateKeeper
data class GateKeeper(
    val name: String,
    val value: Boolean
)
