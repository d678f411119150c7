// Stand-in for rxhttp's BodyParamFactory; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper;

import rxhttp.wrapper.param.Param;

/** Stand-in for rxhttp's BodyParamFactory: a request wrapper that hands out its Param. */
public interface BodyParamFactory {
    Param<?> getParam();
}
