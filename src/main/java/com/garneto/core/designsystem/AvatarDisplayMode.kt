package com.garneto.core.designsystem

/** What [PeopleAvatar] draws; AUTO shows the emoji when one is given, else the initials. */
enum class AvatarDisplayMode { AUTO, PHOTO, EMOJI, INITIALS }
