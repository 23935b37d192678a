package com.velsazo.mijnstucommapp.models.user

import com.google.gson.annotations.SerializedName

/**
 * The student's library cards.
 */
data class LibraryCards(
    @SerializedName("library_cards")
    val libraryCards: List<LibraryCard>? = null
)

/**
 * A library card: the borrower's id and the barcode to show at the desk.
 */
data class LibraryCard(
    @SerializedName("borrower_id")
    val borrowerId: String? = null,
    @SerializedName("barcode")
    val barcode: Barcode? = null
)
