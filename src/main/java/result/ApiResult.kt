package result

import nu.veldezo.shared.data.network.Resource

/** The answer of an API call, whatever its data. */
typealias ApiResult = Resource<*>
