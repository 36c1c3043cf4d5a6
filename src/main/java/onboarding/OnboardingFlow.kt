package onboarding

import app.screen.ActivityVisitor

interface OnboardingFlow {
    interface OnboardingInterceptor {
        val step: ActivityVisitor?
    }
}
