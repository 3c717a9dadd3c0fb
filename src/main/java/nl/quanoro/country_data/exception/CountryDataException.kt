package nl.quanoro.country_data.exception

/**
 * Thrown by a country lookup made before WorldInitializer has loaded the country data.
 */
class CountryDataException : IllegalStateException(
    "The country data is not loaded yet; WorldInitializer loads it at startup"
)
