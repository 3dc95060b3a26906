/*
 * Holds the route strings that screens are registered and navigated under, with one nested object
 * per area. Each object keeps its prefix in a private Home constant and builds every public path
 * from it with a string template. Callers therefore see only complete paths, such as
 * Community.homeA, which SplashFragment navigates to.
 */
package com.generic.router

//Activity路径：/Home/ActivityName+A
//Fragment路径：/Home/FragmentName+F
object RoutePath {

    object Browser {

        /**
         * Private, so only full paths leave the object; changing it moves every path below it at
         * once.
         */
        private const val Home = "/browser"

        const val homeA = "${Home}/home"

    }

    object App {

        private const val Home = "/app"

        const val homeA = "${Home}/home"

    }

    object Splash {

        private const val Home = "/splash"

        const val homeA = "${Home}/home"
        /**
         * Splash.homeF and Community.homeF both end in /index, and only the prefix keeps them
         * apart, so each prefix must stay unique.
         */
        const val homeF = "${Home}/index"

    }

    object Image {

        private const val Home = "/image"

        const val homeA = "${Home}/home"

    }

    object Community {

        private const val Home = "/community"

        const val homeF = "${Home}/index"
        const val homeA = "${Home}/home"
        const val infoA = "${Home}/info"

        const val innerIndexF = "${Home}/inner/index"
        const val innerAppF = "${Home}/inner/app"
        const val innerGameF = "${Home}/inner/game"
        const val innerSubjectF = "${Home}/inner/subject"

        /**
         * Comment and reply paths are split between subject and app subtrees: replyF resolves to
         * /community/subject/reply, while appReplyF resolves to /community/app/reply.
         */
        const val commentF = "${Home}/subject/comment"
        const val commentAddF = "${Home}/comment/add"
        const val subjectAddF = "${Home}/subject/add"
        const val replyF = "${Home}/subject/reply"

        const val messageF = "${Home}/message"
        const val messageInfoF = "${Home}/message/info"

        const val previewF = "${Home}/app/preview"
        const val appInfoF = "${Home}/app/info"
        const val appCommentF = "${Home}/app/comment"
        const val appCommentAddF = "${Home}/app/comment/add"
        const val appReplyF = "${Home}/app/reply"

        const val userF = "${Home}/user"

        const val searchF = "${Home}/search"

    }

    object Account {

        private const val Home = "/account"

        const val homeA = "${Home}/home"
        const val loginF = "${Home}/login"
        const val registerF = "${Home}/register"
        const val settingF = "${Home}/settings"
        const val feedbackF = "${Home}/feedback"

    }

    object Ui {

        private const val Home = "/ui"

        const val errorA = "${Home}/error"
        const val restartA = "${Home}/restart"

    }

}
